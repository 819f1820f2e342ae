package app.ui.widgets

import com.app.tgtg.model.remote.Country

/** Told which country the user picked in a CountryPickerPopup. */
fun interface CountryCallback {
    fun onCountryCodeSelected(country: Country)
}
