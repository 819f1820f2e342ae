/*
 * Maps a country code to its province list; only an exact IT, US or ES matches, and any other code
 * gives null.
 */
package app.address.validation

import app.provinces.ItalianProvinces
import app.provinces.SpanishProvinces
import app.provinces.UsProvinces

abstract class ProvinceData {

    companion object {
        fun provincesFor(countryCode: String): List<Province>? {
            return when (countryCode) {
                "IT" -> ItalianProvinces.provinces
                "US" -> UsProvinces.provinces
                "ES" -> SpanishProvinces.provinces
                else -> null
            }
        }

        /**
         * Fixed per-country numbers for the same three codes.
         */
        val countryCodeValues = mapOf("IT" to 2, "US" to 3, "ES" to 2)

    }
}
