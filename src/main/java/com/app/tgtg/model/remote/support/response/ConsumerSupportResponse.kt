/*
 * The reply to a support request: a refunding id and the refund types on offer, each null when
 * absent; parcelable.
 */
package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import com.app.tgtg.model.remote.support.RefundType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid") val refundingUuid: String? = null,
    @SerialName("refund_options") val refundOptions: List<RefundType>? = null,
) : Parcelable
