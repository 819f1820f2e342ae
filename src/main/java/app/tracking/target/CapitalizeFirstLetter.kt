/*
 * Uppercases the first character with the root locale and keeps the rest, so "click" becomes
 * "Click". An empty string is returned as is.
 */
package app.tracking.target

import java.util.Locale

class CapitalizeFirstLetter : (String) -> String {
    override operator fun invoke(value: String): String =
        if (value.isNotEmpty()) {
            value[0].uppercase(Locale.ROOT) + value.substring(1)
        } else {
            value
        }

    companion object {
        val instance = CapitalizeFirstLetter()
    }
}
