/*
 * Request body naming a saved card to delete, serializable to JSON and parcelable so it can pass
 * between Android components.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: PaymentProvider?,
    @SerialName("provider_token")
    val cardIdentifier: String?
): Parcelable
