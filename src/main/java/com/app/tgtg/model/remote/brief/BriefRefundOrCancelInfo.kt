package com.app.tgtg.model.remote.brief

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who cancelled an order, and what became of the payment.
 */
@Parcelize
@Serializable
data class BriefRefundOrCancelInfo(
    @SerialName("payment_state") val briefPaymentState: PaymentState? = null,
    @SerialName("cancelling_entity") val cancellingUserType: CancellingEntity? = null,
    @SerialName("cancelled_or_refunded_at_utc") val cancelledOrRefundedAtUtc: String? = null,
    @SerialName("expected_bank_processing_days") val expectedBankProcessingDays: Int? = null,
) : Parcelable
