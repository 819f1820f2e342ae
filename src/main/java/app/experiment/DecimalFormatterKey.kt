/*
 * Key for cached number formatters, with one entry per language and decimal count.
 */
package app.experiment

internal data class DecimalFormatterKey(
    val language: String,
    val numberOfDecimals: Int
)
