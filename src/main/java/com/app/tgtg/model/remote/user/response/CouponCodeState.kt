package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * Whether a referral coupon can still be used.
 */
@Serializable
enum class CouponCodeState {
    ACTIVE,
    USED,
    EXPIRED
}
