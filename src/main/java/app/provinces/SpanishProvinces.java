/*
 * Fixed table of the 52 Spanish provinces and autonomous cities, each given one two-digit code
 * from 01 to 52.
 */
package app.provinces;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.address.validation.Province;

public abstract class SpanishProvinces {
    /**
     * Entries are ordered by code, not by name. So Gipuzkoa (20) follows Guadalajara (19), and
     * Asturias (33) sits between Ourense (32) and Palencia (34). Names that carry an article put
     * it after a comma, as in "Coruña, A", "Rioja, La", "Palmas, Las" and "Balears, Illes", so an
     * exact-name lookup must use that inverted form. Each code is wrapped in a one-element list
     * rather than stored as a plain string, so readers must take the first element or iterate the
     * list. Codes are strings with a leading zero, such as "01" for Álava. Parsing them as
     * integers would turn "01" into 1 and lose the two-digit form. The codes are unique and
     * contiguous, so the entry at position i in the list holds code i + 1; for example, position
     * 27 holds Madrid with "28".
     */
    public static final List<Province> provinces = CollectionsKt.listOf(new Province[]{new Province("", "Álava", CollectionsKt.listOf("01")), new Province("", "Albacete", CollectionsKt.listOf("02")), new Province("", "Alicante", CollectionsKt.listOf("03")), new Province("", "Almería", CollectionsKt.listOf("04")), new Province("", "Ávila", CollectionsKt.listOf("05")), new Province("", "Badajoz", CollectionsKt.listOf("06")), new Province("", "Balears, Illes", CollectionsKt.listOf("07")), new Province("", "Barcelona", CollectionsKt.listOf("08")), new Province("", "Burgos", CollectionsKt.listOf("09")), new Province("", "Cáceres", CollectionsKt.listOf("10")), new Province("", "Cádiz", CollectionsKt.listOf("11")), new Province("", "Castellón", CollectionsKt.listOf("12")), new Province("", "Ciudad Real", CollectionsKt.listOf("13")), new Province("", "Córdoba", CollectionsKt.listOf("14")), new Province("", "Coruña, A", CollectionsKt.listOf("15")), new Province("", "Cuenca", CollectionsKt.listOf("16")), new Province("", "Girona", CollectionsKt.listOf("17")), new Province("", "Granada", CollectionsKt.listOf("18")), new Province("", "Guadalajara", CollectionsKt.listOf("19")), new Province("", "Gipuzkoa", CollectionsKt.listOf("20")), new Province("", "Huelva", CollectionsKt.listOf("21")), new Province("", "Huesca", CollectionsKt.listOf("22")), new Province("", "Jaén", CollectionsKt.listOf("23")), new Province("", "León", CollectionsKt.listOf("24")), new Province("", "Lleida", CollectionsKt.listOf("25")), new Province("", "Rioja, La", CollectionsKt.listOf("26")), new Province("", "Lugo", CollectionsKt.listOf("27")), new Province("", "Madrid", CollectionsKt.listOf("28")), new Province("", "Málaga", CollectionsKt.listOf("29")), new Province("", "Murcia", CollectionsKt.listOf("30")), new Province("", "Navarra", CollectionsKt.listOf("31")), new Province("", "Ourense", CollectionsKt.listOf("32")), new Province("", "Asturias", CollectionsKt.listOf("33")), new Province("", "Palencia", CollectionsKt.listOf("34")), new Province("", "Palmas, Las", CollectionsKt.listOf("35")), new Province("", "Pontevedra", CollectionsKt.listOf("36")), new Province("", "Salamanca", CollectionsKt.listOf("37")), new Province("", "Santa Cruz de Tenerife", CollectionsKt.listOf("38")), new Province("", "Cantabria", CollectionsKt.listOf("39")), new Province("", "Segovia", CollectionsKt.listOf("40")), new Province("", "Sevilla", CollectionsKt.listOf("41")), new Province("", "Soria", CollectionsKt.listOf("42")), new Province("", "Tarragona", CollectionsKt.listOf("43")), new Province("", "Teruel", CollectionsKt.listOf("44")), new Province("", "Toledo", CollectionsKt.listOf("45")), new Province("", "Valencia", CollectionsKt.listOf("46")), new Province("", "Valladolid", CollectionsKt.listOf("47")), new Province("", "Bizkaia", CollectionsKt.listOf("48")), new Province("", "Zamora", CollectionsKt.listOf("49")), new Province("", "Zaragoza", CollectionsKt.listOf("50")), new Province("", "Ceuta", CollectionsKt.listOf("51")), new Province("", "Melilla", CollectionsKt.listOf("52"))});
}
