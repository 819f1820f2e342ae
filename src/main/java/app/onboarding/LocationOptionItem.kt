/*
 * Describes one location choice. With no arguments it is an unselected, unadded GPS entry with an
 * empty label and no address.
 */
package app.onboarding

import com.app.tgtg.model.remote.user.response.Address

data class LocationOptionItem(
    val type: LocationType = LocationType.GPS,
    val icon: Int = 0,
    val label: String = "",
    val annotatedAddress: Address? = null,
    val isAdded: Boolean = false,
    val isSelected: Boolean = false,
    val isClicked: Boolean = false,
)
