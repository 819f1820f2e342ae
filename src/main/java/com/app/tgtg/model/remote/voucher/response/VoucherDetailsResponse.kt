package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherDetailsResponse(
    @SerialName("voucher_id") val voucherId: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("description") val description: String? = null,
)
