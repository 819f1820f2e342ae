package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way to pay that the server offers for an item or a basket.
 */
@Parcelize
@Serializable
data class PaymentMethods(
    @SerialName("provider_type") val providerType: ProviderType? = null,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("payment_type") val paymentType: PaymentType? = null,
    @SerialName("card_identifier") val cardIdentifier: String? = null,
    @SerialName("display_value") val displayValue: String? = null,
    @SerialName("has_vouchers_enabled") val hasVouchersEnabled: Boolean = false,
    @SerialName("adyen_payload") val adyenPayload: String? = null,
    @SerialName("save_card") val saveCard: Boolean = false,
    @SerialName("card_status") val cardStatus: CardStatus = CardStatus.ACTIVE,
    @SerialName("show_zipcode") val showZipcode: Boolean = false,
    @SerialName("is_preferred") val isPreferred: Boolean = false,
    @SerialName("recurring_info") val recurringInfo: RecurringPaymentInformation? = null,
    @SerialName("icons") val icons: PaymentIcons? = null,
) : Parcelable
