/*
 * Login body sending a request token with the device type; both fields are required.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("device_type") val deviceType: String,
    @SerialName("request_token") val requestToken: String,
)
