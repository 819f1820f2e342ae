/*
 * Immutable screen state holding the country list and loading flag.
 */
package app.ui.content

import com.app.tgtg.feature.logincharity.ui.model.Country

data class OblaRelCountryState(
    val countries: List<Country> = emptyList(),
    val isLoading: Boolean = false
)
