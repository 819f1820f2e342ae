/*
 * Login body pairing a request pin with the email, device type and polling id; all four are
 * required.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    @SerialName("device_type") val deviceType: String,
    @SerialName("email") val email: String,
    @SerialName("request_pin") val requestPin: String,
    @SerialName("request_polling_id") val requestPollingId: String,
)
