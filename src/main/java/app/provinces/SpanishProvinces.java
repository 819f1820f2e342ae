package app.provinces;

import java.util.List;

import kotlin.collections.B_2;
import kotlin.collections.C_2;

import app.address.validation.Province;

public abstract class SpanishProvinces {
    /**
     * Every entry has the same empty first argument, so that field cannot tell provinces apart.
     * Match on the name or on the two-digit string instead. The values run from "01" to "52", each
     * used once and listed in that numeric order, so the list is not alphabetical: Gipuzkoa at
     * "20" follows Guadalajara at "19". Some names put the article last, as in "Coruña, A",
     * "Palmas, Las" and "Rioja, La". A search on the usual word order will miss them. Accented
     * letters are written directly, not escaped, so the source file must be read with the right
     * encoding.
     */
    public static final List provinces = C_2.h(new Province[]{new Province("", "Álava", B_2.c("01")), new Province("", "Albacete", B_2.c("02")), new Province("", "Alicante", B_2.c("03")), new Province("", "Almería", B_2.c("04")), new Province("", "Ávila", B_2.c("05")), new Province("", "Badajoz", B_2.c("06")), new Province("", "Balears, Illes", B_2.c("07")), new Province("", "Barcelona", B_2.c("08")), new Province("", "Burgos", B_2.c("09")), new Province("", "Cáceres", B_2.c("10")), new Province("", "Cádiz", B_2.c("11")), new Province("", "Castellón", B_2.c("12")), new Province("", "Ciudad Real", B_2.c("13")), new Province("", "Córdoba", B_2.c("14")), new Province("", "Coruña, A", B_2.c("15")), new Province("", "Cuenca", B_2.c("16")), new Province("", "Girona", B_2.c("17")), new Province("", "Granada", B_2.c("18")), new Province("", "Guadalajara", B_2.c("19")), new Province("", "Gipuzkoa", B_2.c("20")), new Province("", "Huelva", B_2.c("21")), new Province("", "Huesca", B_2.c("22")), new Province("", "Jaén", B_2.c("23")), new Province("", "León", B_2.c("24")), new Province("", "Lleida", B_2.c("25")), new Province("", "Rioja, La", B_2.c("26")), new Province("", "Lugo", B_2.c("27")), new Province("", "Madrid", B_2.c("28")), new Province("", "Málaga", B_2.c("29")), new Province("", "Murcia", B_2.c("30")), new Province("", "Navarra", B_2.c("31")), new Province("", "Ourense", B_2.c("32")), new Province("", "Asturias", B_2.c("33")), new Province("", "Palencia", B_2.c("34")), new Province("", "Palmas, Las", B_2.c("35")), new Province("", "Pontevedra", B_2.c("36")), new Province("", "Salamanca", B_2.c("37")), new Province("", "Santa Cruz de Tenerife", B_2.c("38")), new Province("", "Cantabria", B_2.c("39")), new Province("", "Segovia", B_2.c("40")), new Province("", "Sevilla", B_2.c("41")), new Province("", "Soria", B_2.c("42")), new Province("", "Tarragona", B_2.c("43")), new Province("", "Teruel", B_2.c("44")), new Province("", "Toledo", B_2.c("45")), new Province("", "Valencia", B_2.c("46")), new Province("", "Valladolid", B_2.c("47")), new Province("", "Bizkaia", B_2.c("48")), new Province("", "Zamora", B_2.c("49")), new Province("", "Zaragoza", B_2.c("50")), new Province("", "Ceuta", B_2.c("51")), new Province("", "Melilla", B_2.c("52"))});
}
