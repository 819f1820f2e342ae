/*
 * An image source identified by a URL string.
 */
package app.asset

data class Url(val url: String) : ImageSource
