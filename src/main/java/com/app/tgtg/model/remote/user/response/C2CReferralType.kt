package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * What a friend referral gives.
 */
@Serializable
enum class C2CReferralType {
    DISCOUNT,
    REWARD
}
