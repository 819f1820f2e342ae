/*
 * Acts as a callback whose behaviour is chosen by callbackType. Type 0 takes a location search
 * response and switches the owner's view between the address list and a no-results hint. Any other
 * type treats its argument as a Throwable and shows it through ConnectivityUtils while the owner
 * has a context. The owner's isNoResultsShown flag stops the hint being set again on repeated
 * empty results, until a non-empty result clears it.
 */
package app.locationpicker

import app.experiment.ConnectivityUtils
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

internal class SearchResultHandler(private val fragment: SettingsViewOwner, val callbackType: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                // A null response skips the whole block.
                val locationResponse = p1 as SearchLocationResponse?
                locationResponse?.run {
                    // Locations go to the view before the emptiness check, so an empty list is
                    // shown too. A null list throws here.
                    fragment.view.showAddresses(locationResponse.locations!!)
                    val isLocationsEmpty = locationResponse.locations?.isEmpty() == true
                    if (isLocationsEmpty) {
                        if (!fragment.isNoResultsShown) {
                            fragment.view.setHintVisible(true)
                            fragment.view.setListVisible(false)
                            fragment.isNoResultsShown = true
                            // The hint text depends on whether a query has been entered
                            if (fragment.searchQuery.isNotEmpty())
                                fragment.view.setHintForList(2132018484)
                            else
                                fragment.view.setHintForList(2132018482)
                        }
                    } else {
                        fragment.view.setHintVisible(false)
                        fragment.view.setListVisible(true)
                        fragment.isNoResultsShown = false
                    }
                }
            }
            else -> {
                val error = p1 as Throwable?
                if (fragment.context != null)
                    // The null check on context above keeps requireContext from throwing when the
                    // owner is detached.
                    ConnectivityUtils.showError(fragment.requireContext(), error!!)
            }

        }
    }
}
