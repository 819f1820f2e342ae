package app.location.map

import com.app.tgtg.model.remote.user.response.Address

/**
 * The location picker's search field: the typed [text], why it holds it ([reason], which the view model sets on the
 * current state) and the search result picked, if any.
 */
data class SearchState(
    val text: String = "",
    var reason: LocationStateReason? = null,
    val address: Address? = null,
) {
    /** The address picked, under the name the onboarding's address step reads. */
    val selectedAddress: Address? get() = address
}
