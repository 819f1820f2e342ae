/*
 * A refund's outcome: its state (JSON key "state") and a brief order, each null when absent.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundResponse(
    @SerialName("state") val refundState: RefundState? = null,
    @SerialName("brief_order") val briefOrder: BriefOrder? = null,
)
