package com.app.tgtg.model.remote.profile.response

import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile tab: its cards and the orders it shows.
 */
@Serializable
data class ProfileScreenResponse(
    @SerialName("features") val features: List<ProfileFeature> = emptyList(),
    @SerialName("voucher_tooltip") val voucherTooltip: ProfileVoucherTooltip? = null,
    @SerialName("pending_orders") val pendingOrders: List<Order>? = null,
    @SerialName("latest_completed_order") val latestCompletedOrder: Order? = null,
)
