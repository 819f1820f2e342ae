package app.address.validation

/** Told when the user picks a row of the province picker's list. */
interface SuggestionListener {
    fun onSuggestionSelected(item: ProvinceAdapterItem)
}
