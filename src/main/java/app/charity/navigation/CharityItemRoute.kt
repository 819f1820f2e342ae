package app.charity.navigation

import kotlinx.serialization.Serializable

/**
 * The charity app's destination that shows one item offered to the charity: the charity user and the item; from a
 * charity order, the timestamp of the item's inventory change, where there was one.
 */
@Serializable
data class CharityItemRoute(val userId: String, val itemId: String, val timestamp: String? = null, val fromOrder: Boolean = false)
