package app.locale

import java.util.Locale

/** The country (its two-letter code) whose address form [locale] stands for. */
fun forLocale(locale: Locale): String = locale.country
