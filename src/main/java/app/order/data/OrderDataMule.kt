/*
 * Bundles what is known about an order to show: only orderType is required, and every other field
 * falls back to null, false or the UNKNOWN origin.
 */
package app.order.data

import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType
import events.DiscoverOrigin

data class OrderDataMule(
    val orderId: OrderId? = null,
    val invitationId: String? = null,
    val orderType: OrderType,
    val autoShowRedeemerView: Boolean = false,

    val showRecommendation: Boolean = false,
    val origin: DiscoverOrigin = DiscoverOrigin.UNKNOWN,
    val invitationExternalId: String? = null,
)
