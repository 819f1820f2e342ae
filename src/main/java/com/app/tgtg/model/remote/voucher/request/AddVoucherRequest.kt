/*
 * Serializable pair of a nullable activation code and a device id, written under snake_case keys.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    @SerialName("activation_code")
    var activationCode: String?,
    @SerialName("device_id")
    var deviceId: String
)
