package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The outcome of creating an order: the order itself on SUCCESS, else the reason, with the items
 * that caused it.
 */
@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState = CreateOrderState.API_ERROR,
    val order: Order? = null,
    @SerialName("item_level_errors") val itemLevelErrors: List<ItemError>? = null,
) {
    @Serializable
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT,
        INSUFFICIENT_STOCK,
        OVER_USER_WINDOW_LIMIT,
        BASKET_ITEM_COUNT_EXCEEDED,
        TAX_SERVICE_DOWN,
        MISSING_TAX_DATA,
        API_ERROR,
    }
}
