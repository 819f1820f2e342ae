/*
 * Describes one payment for an order, with provider, status and user, decoded from snake_case JSON
 * keys and passed between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.PaymentId
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only failureReason and payload may be null; payload has no SerialName, so its JSON key is the
 * property name.
 */
@Serializable
@Parcelize
data class Payments(
    @SerialName("payment_id") val paymentId: PaymentId,
    @SerialName("order_id") val orderId: OrderId,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider,
    @SerialName("state") val state: PaymentStatus,
    @SerialName("failure_reason") val failureReason: String?,
    @SerialName("user_id") val userId: UserId,
    val payload: String?,
) : Parcelable
