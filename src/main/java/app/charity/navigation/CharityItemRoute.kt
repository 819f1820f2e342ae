package app.charity.navigation

import kotlinx.serialization.Serializable

/** The charity app's destination that shows one item offered to the charity: the charity user and the item. */
@Serializable
data class CharityItemRoute(val userId: String, val itemId: String)
