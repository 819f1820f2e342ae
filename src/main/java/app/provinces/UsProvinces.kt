/*
 * Builds the fixed Province list once, on the object's first use. Each entry holds a two-letter
 * code, a name and prefixes expanded from integer ranges by the private helper. No prefix is
 * listed under two entries. Some numbers, such as 269, 529 or 899, are under no entry at all.
 */
package app.provinces

import app.address.validation.Province

/**
 * The states of the United States (and the District of Columbia), sorted by name, each with the three-digit ZIP
 * code prefixes that its post offices use, as strings so that leading zeros survive ("010"). The address form
 * looks a state up by the first three digits of a postal code.
 */
object UsProvinces {

    /**
     * Expands every range into each integer it holds, in order, and pads each one to three digits
     * with leading zeros. For example, prefixes(5..5, 100..101) gives "005", "100" and "101". A
     * single-value range such as 200..200 adds one prefix, and an empty range adds none. padStart
     * never truncates, so a value above 999 would give more than three characters.
     */
    private fun prefixes(vararg ranges: IntRange): List<String> =
        ranges.flatMap { range -> range.map { it.toString().padStart(3, '0') } }

    /**
     * Within each entry the ranges are in ascending order, so every prefix list comes out
     * ascending. For example, Connecticut's 60..69 gives the ten prefixes "060" to "069". District
     * of Columbia's three ranges give "200", "202" to "205" and "569".
     */
    val provinces: List<Province> = listOf(
        Province("AL", "Alabama", prefixes(350..369)),
        Province("AK", "Alaska", prefixes(995..999)),
        Province("AZ", "Arizona", prefixes(850..865)),
        Province("AR", "Arkansas", prefixes(716..729)),
        Province("CA", "California", prefixes(900..961)),
        Province("CO", "Colorado", prefixes(800..816)),
        Province("CT", "Connecticut", prefixes(60..69)),
        Province("DE", "Delaware", prefixes(197..199)),
        Province("DC", "District of Columbia", prefixes(200..200, 202..205, 569..569)),
        Province("FL", "Florida", prefixes(320..349)),
        Province("GA", "Georgia", prefixes(300..319, 398..399)),
        Province("HI", "Hawaii", prefixes(967..968)),
        Province("ID", "Idaho", prefixes(832..838)),
        Province("IL", "Illinois", prefixes(600..629)),
        Province("IN", "Indiana", prefixes(460..479)),
        Province("IA", "Iowa", prefixes(500..528)),
        Province("KS", "Kansas", prefixes(660..679)),
        Province("KY", "Kentucky", prefixes(400..427)),
        Province("LA", "Louisiana", prefixes(700..714)),
        Province("ME", "Maine", prefixes(39..49)),
        Province("MD", "Maryland", prefixes(206..219)),
        Province("MA", "Massachusetts", prefixes(10..27, 55..55)),
        Province("MI", "Michigan", prefixes(480..499)),
        Province("MN", "Minnesota", prefixes(550..567)),
        Province("MS", "Mississippi", prefixes(386..397)),
        Province("MO", "Missouri", prefixes(630..658)),
        Province("MT", "Montana", prefixes(590..599)),
        Province("NE", "Nebraska", prefixes(680..693)),
        Province("NV", "Nevada", prefixes(889..898)),
        Province("NH", "New Hampshire", prefixes(30..38)),
        Province("NJ", "New Jersey", prefixes(70..89)),
        Province("NM", "New Mexico", prefixes(870..884)),
        Province("NY", "New York", prefixes(5..5, 100..149)),
        Province("NC", "North Carolina", prefixes(270..289)),
        Province("ND", "North Dakota", prefixes(580..588)),
        Province("OH", "Ohio", prefixes(430..459)),
        Province("OK", "Oklahoma", prefixes(730..749)),
        Province("OR", "Oregon", prefixes(970..979)),
        Province("PA", "Pennsylvania", prefixes(150..196)),
        Province("RI", "Rhode Island", prefixes(28..29)),
        Province("SC", "South Carolina", prefixes(290..299)),
        Province("SD", "South Dakota", prefixes(570..577)),
        Province("TN", "Tennessee", prefixes(370..385)),
        Province("TX", "Texas", prefixes(750..799, 885..885)),
        Province("UT", "Utah", prefixes(840..847)),
        Province("VT", "Vermont", prefixes(50..54, 56..59)),
        Province("VA", "Virginia", prefixes(201..201, 220..246)),
        Province("WA", "Washington", prefixes(980..994)),
        Province("WV", "West Virginia", prefixes(247..268)),
        Province("WI", "Wisconsin", prefixes(530..549)),
        Province("WY", "Wyoming", prefixes(820..831)),
    )
}
