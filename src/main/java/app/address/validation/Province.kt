package app.address.validation

/**
 * isSelected is mutable and decides how ProvinceViewHolder styles the row.
 */
data class Province(val abbreviation: String, val name: String, val postal : List<String>, var isSelected: Boolean = false)
