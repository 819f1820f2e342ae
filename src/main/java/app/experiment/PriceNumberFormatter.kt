/*
 * Formats nullable numbers with a fixed count of decimals for a language tag, reusing one
 * NumberFormat per language and decimal count from a file-level cache; null input gives an empty
 * string.
 */
@file:JvmName("PriceNumberFormatter")

package app.experiment

import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.Locale

private val formatterCache = LinkedHashMap<DecimalFormatterKey, NumberFormat>()

fun formatNumber(
    value: Double?,
    decimals: Int,
    appLanguage: String
): String {
    val number = value ?: return ""
    val key = DecimalFormatterKey(language = appLanguage, numberOfDecimals = decimals)
    // On a cache miss a formatter is built and stored, so with "de" and 2 decimals, 1234.5 formats
    // as 1.234,50.
    val outputFormat = formatterCache[key] ?: NumberFormat.getInstance(Locale.forLanguageTag(appLanguage)).apply {
        maximumFractionDigits = decimals
        minimumFractionDigits = decimals
        formatterCache[key] = this
    }
    return outputFormat.format(number)
}

fun formatNumberForApp(
    value: Double?,
    decimals: Int = 1
): String {
    return formatNumber(value, decimals, AppConfig.instance.appLanguage())
}
