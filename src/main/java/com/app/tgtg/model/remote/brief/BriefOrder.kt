/*
 * Summarises an order for the order list: a flat record of ids, state, type and times, plus small
 * rating, store, item, refund-or-cancel and pickup parts, decoded from snake_case JSON and passed
 * between screens as a parcel. Only orderId is required, and every other field has a default, with
 * changeState starting at NO_CHANGE. orderState is the one field that can be reassigned after
 * creation. The companion builds the same shape from a full Order.
 */
package com.app.tgtg.model.remote.brief

import android.os.Parcelable
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An order as the order list shows it, kept per user in the BriefOrder table.
 */
@Serializable
@Parcelize
data class BriefOrder(
    @SerialName("user_id") val userId: UserId? = null,
    @SerialName("order_id") val orderId: OrderId,
    @SerialName("state") var orderState: OrderState? = null,
    @SerialName("order_type") val orderType: OrderType? = null,
    @SerialName("last_updated_at_utc") val lastUpdatedAtUtc: String? = null,
    @SerialName("time_of_purchase") val timeOfPurchase: String? = null,
    @SerialName("invitation_id") val invitationId: String? = null,
    @SerialName("is_multi_item") val isMultiItem: Boolean? = null,
    @SerialName("change_state") val changeState: BriefOrderChangeState = BriefOrderChangeState.NO_CHANGE,
    @SerialName("rating_info") val briefRatingInfo: BriefRatingInfo? = null,
    @SerialName("store_info") val briefStoreInfo: BriefStoreInfo? = null,
    @SerialName("item_info") val briefItemInfo: BriefItemInfo? = null,
    @SerialName("refund_or_cancel_info") val briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
    @SerialName("pickup_interval") val timeInterval: PickupInterval? = null,
) : Parcelable {
    /**
     * orderToBriefOrder copies the order's fields across and always builds the four info parts,
     * even when every value inside them is null, so its results never hold a null rating, store,
     * item or refund info. It leaves lastUpdatedAtUtc null and changeState at NO_CHANGE. Logos are
     * carried as their currentUrl. The country code is null when any link in the pickupLocation,
     * address, country chain is null.
     */
    companion object {
        /**
         * The brief form of an order that the user just made or opened.
         */
        fun orderToBriefOrder(userId: UserId?, order: Order): BriefOrder = BriefOrder(
            userId = userId,
            orderId = order.orderId,
            orderState = order.state,
            orderType = order.orderType,
            timeOfPurchase = order.timeOfPurchase,
            invitationId = order.invitationId,
            isMultiItem = order.isMultiItem,
            briefRatingInfo = BriefRatingInfo(order.canBeRated, order.overallRating),
            briefStoreInfo = BriefStoreInfo(
                storeId = order.storeId,
                storeDisplayName = order.storeNameAndBranch,
                countryIsoCode = order.pickupLocation?.address?.pickupCountry?.isoCode,
                storeLogoUrl = order.storeLogo?.currentUrl,
                storeTimezone = order.storeTimeZone,
            ),
            briefItemInfo = BriefItemInfo(order.itemId, order.itemName, order.itemLogo?.currentUrl),
            briefRefundOrCancelInfo = BriefRefundOrCancelInfo(
                order.paymentState, order.cancellingEntity, order.cancelledOrRefundedAtUtc, order.expectedBankDays,
            ),
            timeInterval = order.pickupInterval,
        )
    }
}
