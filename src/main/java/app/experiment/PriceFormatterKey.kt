/*
 * Value key combining language, currency and decimal count, with equality from the data class.
 */
package app.experiment

internal data class PriceFormatterKey(
    val language: String,
    val currency: String,
    val decimals: Int
)
