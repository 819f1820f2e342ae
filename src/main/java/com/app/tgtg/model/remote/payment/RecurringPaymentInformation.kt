package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A recurring payment, such as a voucher with items left on it.
 */
@Parcelize
@Serializable
data class RecurringPaymentInformation(
    @SerialName("display_value") val displayValue: String? = null,
    @SerialName("recurring_id") val recurringId: String? = null,
    @SerialName("items_left") val itemsLeft: Int = 0,
) : Parcelable {
    /**
     * The text that names this payment for a method of the given type.
     */
    fun getDisplayValueFromPaymentType(type: PaymentType): String? = displayValue
}
