/*
 * Order holds one order decoded from snake_case JSON keys. orderId, storeId, timeOfPurchase and
 * totalPrice have no default, so decoding fails without them, while every other field falls back
 * to its default. The @Transient fields are skipped by kotlinx serialization and keep their
 * defaults on decode, yet @Parcelize still writes them, so they survive a parcel but not JSON. The
 * var fields can be changed in place after decoding. canCancel treats a cancelUntil that
 * Instant.parse rejects as a deadline not yet passed, because runCatching falls back to true. The
 * body properties are computed on each read and stored nowhere.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.ItemCategory
import com.app.tgtg.model.remote.item.ItemCategorySerializer
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An order as the server sends it and as it is kept in the orders table.
 */
@Serializable
@Parcelize
data class Order(
    @SerialName("order_id") val orderId: OrderId,
    var state: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type") val orderType: OrderType = OrderType.UNKNOWN,
    @SerialName("cancel_until") val cancelUntil: String? = null,
    @SerialName("confirmation_email") val confirmationEmail: String? = null,
    @SerialName("food_handling_instruction") val foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction") val buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging") val canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option") val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("is_rated") var isRated: Boolean = false,
    @SerialName("can_be_rated") val canBeRated: Boolean = false,
    @SerialName("item_collection_info") val itemCollectionInfo: String? = null,
    @SerialName("item_id") val itemId: ItemId? = null,
    @SerialName("eligible_for_reward") val eligibleForReward: Boolean = false,
    @SerialName("item_name") val itemName: String? = null,
    @SerialName("store_time_zone") val storeTimeZone: String? = null,
    val quantity: Int = 1,
    @SerialName("overall_rating") var overallRating: Int? = null,
    @SerialName("store_branch") val storeBranch: String? = null,
    @SerialName("store_id") val storeId: StoreId,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("time_of_purchase") val timeOfPurchase: String,
    @SerialName("is_buffet") val isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer") val canShowBestBeforeExplainer: Boolean = false,
    @SerialName("pickup_window_changed") val pickupWindowChanged: Boolean = false,
    @SerialName("payment_method_display_name") val paymentMethodDisplayName: String? = null,
    @SerialName("cancelled_or_refunded_at_utc") val cancelledOrRefundedAtUtc: String? = null,
    @SerialName("redeemed_at_utc") val redeemedAtUtc: String? = null,
    @SerialName("support_request_created_at_utc") val supportReqCreatedAtUtc: String? = null,
    @SerialName("expected_bank_processing_days") val expectedBankDays: Int = 0,
    @SerialName("payment_state") val paymentState: PaymentState? = null,
    @SerialName("cancelling_entity") val cancellingEntity: CancellingEntity? = null,
    @SerialName("is_support_available") val isSupportAvailable: Boolean = false,
    @SerialName("is_excluded_from_expense_rating") val isExcludedFromExpenseRating: Boolean = false,
    @Transient var needsSync: Boolean? = null,
    @Transient var hasCollectionTimeChanged: Boolean = false,
    @Transient var hasCollectionStateChanged: Boolean = false,
    @Transient var calendarEventId: Long = 0,
    @SerialName("has_dynamic_price") val hasDynamicPrice: Boolean? = null,
    @SerialName("invitation_id") val invitationId: String? = null,
    @SerialName("redeeming_user_id") val redeemingUserId: String? = null,
    @SerialName("is_donation") val isDonation: Boolean = false,
    @SerialName("is_eligible_for_reward") val isEligibleForReward: Boolean = false,
    @SerialName("has_multiple_payments") val hasMultiplePayments: Boolean = false,
    @SerialName("item_category") @Serializable(with = ItemCategorySerializer::class) val itemCategory: ItemCategory? = null,
    @SerialName("is_favorite") var isFavorite: Boolean? = null,
    @SerialName("is_multi_item") val isMultiItem: Boolean? = null,
    @SerialName("order_items") val orderItems: List<OrderItem>? = null,
    @SerialName("item_cover_image") val itemCoverImage: Picture? = null,
    @SerialName("item_logo") val itemLogo: Picture? = null,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location") val pickupLocation: PickupLocation? = null,
    val price: Price? = null,
    @SerialName("total_price") val totalPrice: Price,
    @SerialName("redeem_interval") val redeemInterval: PickupInterval? = null,
    @SerialName("store_logo") val storeLogo: Picture? = null,
    @SerialName("additional_order_information") val additionalOrderInformation: AdditionalOrderInformation? = null,
    @SerialName("total_price_paid_with_external_provider") val totalPricePaidWithExternalProvider: Price? = null,
    @SerialName("total_price_paid_with_voucher") val totalPricePaidWithVoucher: Price? = null,
    @SerialName("total_price_paid_for_delivery") val totalPricePaidForDelivery: Price? = null,
    // The order screen's own mark: a cancellation is under way.
    @Transient val isCancelling: Boolean = false,
) : Parcelable {
    // True only when orderType is FLASH_SALES; every other type, UNKNOWN included, gives false.
    // orderTypeMappedToItemTypeForTracking reports these same orders as FLASH_SALES.
    val isSeltaRia: Boolean get() = orderType == OrderType.FLASH_SALES

    // Prefers the item logo's URL and falls back to the store logo when itemLogo or its currentUrl
    // is null; the result is null when neither gives one.
    val itemOrStoreLogoUrl: String? get() = itemLogo?.currentUrl ?: storeLogo?.currentUrl

    // Drops blank branches as well as nulls. For example, storeName "Bakery" with branch "North"
    // gives "Bakery - North", with branch "  " gives "Bakery", and with both null gives an empty
    // string.
    val storeNameAndBranch: String
        get() = listOfNotNull(storeName, storeBranch?.takeIf { it.isNotBlank() }).joinToString(" - ")

    /** Whether the order can still be cancelled: it is active and its cancel deadline, if it has one, has not passed. */
    fun canCancel(): Boolean = state == OrderState.ACTIVE &&
        (cancelUntil == null || runCatching { java.time.Instant.parse(cancelUntil).isAfter(java.time.Instant.now()) }.getOrDefault(true))

    /**
     * The item type that tracking reports for this order.
     */
    fun orderTypeMappedToItemTypeForTracking(): String = when (orderType) {
        // The when has no else branch, so a new OrderType entry will not compile until it gets a
        // mapping here. Each branch returns an ItemType name, and MAGICBAG is reported under the
        // differently spelled MAGIC_BAG.
        OrderType.MAGICBAG -> ItemType.MAGIC_BAG.name
        OrderType.FLASH_SALES -> ItemType.FLASH_SALES.name
        OrderType.MANUFACTURER -> ItemType.MANUFACTURER.name
        // CATERING and CHARITY orders keep their own names in tracking, matching the ItemType
        // entries of the same name.
        OrderType.CATERING -> ItemType.CATERING.name
        OrderType.CHARITY -> ItemType.CHARITY.name
        // UNKNOWN, the orderType used when order_type is missing, reports as ItemType.UNKNOWN's
        // name.
        OrderType.UNKNOWN -> ItemType.UNKNOWN.name
    }
}
