/*
 * Order history grouped into MonthlyOrders, plus a hasMore flag that defaults to false when
 * absent.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListMonthlyResult(
    @SerialName("orders_per_month") val ordersPerMonth: List<MonthlyOrders> = emptyList(),
    @SerialName("has_more") val hasMore: Boolean = false,
)
