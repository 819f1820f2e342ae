/*
 * A flat list of orders, empty when the server omits orders.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListResult(
    @SerialName("orders") val orders: List<Order> = emptyList(),
)
