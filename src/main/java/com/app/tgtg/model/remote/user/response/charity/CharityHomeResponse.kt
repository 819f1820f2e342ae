package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderChanges
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The charity home screen's data as the charity API gives it; its fields join with the code that reads them. */
@Serializable
class CharityHomeResponse(
    @SerialName("charity_items") val charityItems: List<CharityHomePartnerStore> = emptyList(),
    @SerialName("charity_stores") val calvaNia: List<CharityHomePartnerStore> = emptyList(),
    @SerialName("charity_active_orders") val charityActiveOrders: List<OrderChanges> = emptyList(),
    @SerialName("charity_order_history") val charityOrderHistory: List<Order> = emptyList(),
    @SerialName("charity_name") val charityName: String? = null,
)
