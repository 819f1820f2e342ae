package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment method details that a payment provider needs to authorize a payment.
 */
@Parcelize
@Serializable
data class AuthorizationPayload(
    @SerialName("save_payment_method") val storePaymentDetails: Boolean = false,
    @SerialName("payment_type") val paymentType: String? = null,
    @SerialName("type") val paymentPayloadType: AuthPayloadType,
    @SerialName("payload") val authPayload: String? = null,
    @SerialName("order_id") val orderId: String? = null,
) : Parcelable
