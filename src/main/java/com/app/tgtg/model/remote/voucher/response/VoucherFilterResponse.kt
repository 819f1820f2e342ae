/*
 * Holds the voucher's whitelist and blacklist as lists of strings; either may be absent and is
 * then null.
 */
package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    @SerialName("whitelist") val whitelist: List<String>? = null,
    @SerialName("blacklist") val blacklist: List<String>? = null,
)
