package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the app for the logged-in user.
 */
@Serializable
data class UserSettings(
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("user_store_recommendation_url") val userStoreRecommendationUrl: String? = null,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("show_delivery_options") val showDeliveryOptions: Boolean = false,
    @SerialName("use_manufacturer_basket_flow") val useManufacturerBasketFlow: Boolean = false,
    @SerialName("manufacturer_basket_items_limit") val manufacturerBasketItemsLimit: Int = 0,
    @SerialName("phone_country_code_suggestion") val phoneCountryCodeSuggestion: String? = null,
    @SerialName("show_card_issue_warning") val showCardIssueWarning: Boolean = false,
    @SerialName("has_active_email_change_request") val hasActiveEmailChangeRequest: Boolean = false,
    @SerialName("should_verify_email") val shouldVerifyEmail: Boolean = false,
    /** The popup that the main screen opens at its start, where the backend has one for the user. */
    val popup: popups.Popup? = null,
)
