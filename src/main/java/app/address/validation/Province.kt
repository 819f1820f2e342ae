package app.address.validation

/**
 * isSelected is mutable and decides how ProvinceViewHolder styles the row.
 */
data class Province @JvmOverloads constructor(val abbreviation: String, val name: String, val postalCodes: List<String>, var isSelected: Boolean = false) {
    /** The form marks the stored province under this name. */
    var selected: Boolean
        @JvmName("selected")
        get() = isSelected
        @JvmName("select") set(value) { isSelected = value }
}
