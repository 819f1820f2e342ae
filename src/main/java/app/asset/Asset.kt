/*
 * An image source identified by an asset name.
 */
package app.asset

data class Asset(val assetName: String) : ImageSource
