package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundResponse(
    @SerialName("state") val state: RefundState? = null,
)
