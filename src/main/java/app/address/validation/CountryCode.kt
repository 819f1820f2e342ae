package app.address.validation

/**
 * The countries whose addresses and items the screens tell apart, under the codes that the backend sends (two
 * letters, and three for the address forms). The address screens branch on the ordinal, so the order stays: the
 * countries whose street line is built from street name and house number stand at 0, 1, 2, 8 and 9, the US at 4,
 * Italy at 6.
 */
enum class CountryCode {
    NLD, NL, DEU, PL, USA, RUS, ITA, IT, DE, BEL, BE, DK, FR, ES, PT, AT;

    companion object {
        /** The country of [code] (its exact name, as the backend sends it); null when none matches. */
        @JvmStatic
        fun parse(code: String?): CountryCode? = entries.firstOrNull { it.name == code }
    }
}
