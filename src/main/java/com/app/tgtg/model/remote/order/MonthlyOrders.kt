package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The orders of one month of the order history.
 */
@Serializable
data class MonthlyOrders(
    @SerialName("year") val year: Int = 0,
    @SerialName("month") val month: Int = 0,
    @SerialName("orders") val orderList: List<Order> = emptyList(),
    @SerialName("magic_bag_count") val magicBagCount: Int = 0,
)
