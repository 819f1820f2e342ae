/*
 * Body that picks one refund type for a refunding; the refund type is required, while the
 * refunding id may be null.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid") val refundingUuid: String? = null,
    @SerialName("refund_type") val refundType: RefundType,
)
