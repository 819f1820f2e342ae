package routes

import kotlinx.serialization.Serializable

/** The charity's partner stores (calvania), which the charity app's info opens. */
@Serializable
data object PartnerStoresRoute
