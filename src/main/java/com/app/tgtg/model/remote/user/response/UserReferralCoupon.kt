/*
 * Maps a referral coupon JSON object to a Parcelable value that holds the coupon code and an
 * optional state.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserReferralCoupon(
    @SerialName("coupon_code")
    var couponCode: String,
    @SerialName("user_referral_coupon_state")
    val state: CouponCodeState? = null
) : Parcelable
