package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.charity.CharityUserDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The logged-in user's account, as read and updated through the user endpoints.
 */
@Serializable
data class UserData(
    @SerialName("user_id") val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String = "",
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("user_type") val userType: UserType = UserType.USER,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("store_referral_url") val storeReferralUrl: String? = null,
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("collection_times") val collectionTimes: List<String>? = null,
    @SerialName("wants_newsletter") var wantsNewsletter: Boolean = false,
    @SerialName("wants_push_notifications") var wantsPushNotifications: Boolean = false,
    @SerialName("charity_user_details") val charityUserDetails: CharityUserDetails? = null,
    @SerialName("privacy_url") val privacyUrl: String? = null,
    @SerialName("has_expired_payment_methods") val hasExpiredPaymentMethods: Boolean = false,
    @SerialName("user_badge_details") val userBadgeDetails: app.badges.BadgeHolder? = null,
    val gender: UserGender? = null,
    @SerialName("dietary_preference") val dietary: DietaryPreferences? = null,
    /** The birth date, yyyy-MM-dd; empty once deleted. */
    val birthday: String? = null,
) {
    /** The user's country, an ISO code, under the names its readers use: [countryIso], [countryCode]. */
    val countryIso: String? get() = countryId
    val countryCode: String? @JvmName("countryCodeOrNull") get() = countryId

    /** The user's country, an ISO code; empty when the account has none. */
    fun getCountryCode(): String = countryId.orEmpty()

    /** Whether the account is a charity partner's. */
    val isCharityUser: Boolean get() = charityUserDetails != null
}
