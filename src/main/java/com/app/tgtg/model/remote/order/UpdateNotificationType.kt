package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Why an order changed after it was bought.
 */
@Serializable
enum class UpdateNotificationType {
    PICKUP_WINDOW_CHANGED,
    INVENTORY_CHANGED,
    CANCELLED_BY_STORE,
    CANCELLED_BY_CHARITY
}
