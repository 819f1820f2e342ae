package com.app.tgtg.model.remote.invitation

import android.os.Parcelable
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order that an invitation is for, as the invited friend sees it.
 */
@Parcelize
@Serializable
data class OrderDataForInvitation(
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("order_type") val orderType: OrderType = OrderType.UNKNOWN,
    @SerialName("quantity") val quantity: Int = 1,
    @SerialName("item_info") val itemInfo: BriefItemInfo,
    @SerialName("store_info") val storeInfo: BriefStoreInfo,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval? = null,
) : Parcelable
