package com.app.tgtg.model.remote.profile.response

/**
 * The cards of the profile tab. Names the server sends that are not listed decode as UNKNOWN
 * (ProfileFeatureTypeSerializer).
 */
enum class ProfileFeatureType {
    LOYALTY_CARD,
    C2C_REFERRAL,
    C2C_REFERRAL_ALWAYS_ON_INCENTIVIZED,
    SPECIAL_REWARDS,
    STORE_SIGNUP,
    IMPACT_TRACKER,
    BADGES,
    ORDERS,
    UNKNOWN,
}
