@file:JvmName("PriceFormatter")

package app.experiment

import com.app.tgtg.model.remote.payment.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Entries are never evicted, so there is one per language, currency and decimals used.
 */
private val priceFormatterCache = LinkedHashMap<PriceFormatterKey, NumberFormat>()

/**
 * Countries whose people read distances in miles.
 */
private val mileCountries = setOf("US", "GB", "LR", "MM")

/**
 * The price as the app shows it: the amount with its currency's sign, in the app's language, with the price's own
 * number of decimals (1250 minor units of EUR with 2 decimals gives "€12.50" in "en"). A null price formats as an
 * empty string.
 */
fun formatPrice(price: Price?): String {
    price ?: return ""
    val key = PriceFormatterKey(AppConfig.instance.appLanguage(), price.currency, price.decimals)
    val outputFormat = priceFormatterCache.getOrPut(key) {
        NumberFormat.getCurrencyInstance(Locale.forLanguageTag(key.language)).apply {
            runCatching { Currency.getInstance(key.currency) }.getOrNull()?.let { currency = it }
            maximumFractionDigits = key.decimals
            minimumFractionDigits = key.decimals
        }
    }
    return outputFormat.format(price.value)
}

/**
 * Whether the device's country reads distances in miles.
 */
fun usesMiles(): Boolean = Locale.getDefault().country in mileCountries

/**
 * A distance in kilometres as the app shows it, with one decimal: in miles where the country reads miles
 * ("1.6 km", "1.0 mi"). A null distance formats as an empty string.
 */
fun formatDistance(distanceKm: Double?): String {
    distanceKm ?: return ""
    return if (usesMiles()) "${formatNumberForApp(distanceKm / 1.609)} mi" else "${formatNumberForApp(distanceKm)} km"
}
