package routes

import kotlinx.serialization.Serializable

/** The screen that follows an order's changes until it is collected or cancelled: the order's id. */
@Serializable
data class OrderChangesRoute(val orderId: String)
