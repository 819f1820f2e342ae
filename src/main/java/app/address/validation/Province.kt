package app.address.validation

/**
 * isSelected is mutable and decides how ProvinceViewHolder styles the row.
 */
data class Province @JvmOverloads constructor(val abbreviation: String, val name: String, val postalCodes: List<String>, var isSelected: Boolean = false)
