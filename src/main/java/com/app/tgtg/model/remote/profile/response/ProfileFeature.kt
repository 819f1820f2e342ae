package com.app.tgtg.model.remote.profile.response

import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A card of the profile tab: its kind, its state and the details of that kind.
 */
@Serializable
data class ProfileFeature(
    @SerialName("type") @Serializable(with = ProfileFeatureTypeSerializer::class) val featureType: ProfileFeatureType,
    @SerialName("state") @Serializable(with = ProfileFeatureStateSerializer::class) var featureState: ProfileFeatureState,
    @SerialName("loyalty_card_details") val loyaltyCardDetails: LoyaltyCardDetails? = null,
    @SerialName("c2c_referral_details") val c2cReferralDetails: C2CReferralDetails? = null,
    @SerialName("special_rewards_details") val specialRewardsDetails: SpecialReward? = null,
    @SerialName("store_signup_card_details") val storeSignupCardDetails: StoreSignupCardDetails? = null,
)
