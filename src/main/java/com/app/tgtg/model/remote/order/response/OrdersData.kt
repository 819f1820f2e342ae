package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The charity orders of one period of the order history.
 */
@Serializable
data class OrdersData(
    @SerialName("period") val period: String,
    @SerialName("orders") val orders: List<Order> = emptyList(),
)
