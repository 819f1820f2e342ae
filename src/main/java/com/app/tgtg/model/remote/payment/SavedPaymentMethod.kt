package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A card that the user saved with a payment provider.
 */
@Parcelize
@Serializable
data class SavedPaymentMethod(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("provider_token") val cardIdentifier: String? = null,
    @SerialName("display_value") val displayValue: String? = null,
    @SerialName("card_status") val cardStatus: CardStatus = CardStatus.ACTIVE,
    @SerialName("icons") val icons: PaymentIcons? = null,
) : Parcelable
