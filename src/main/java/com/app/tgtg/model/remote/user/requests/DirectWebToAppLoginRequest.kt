/*
 * Body of a direct web-to-app login: a token and the device type, both required.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectWebToAppLoginRequest(
    @SerialName("device_type") val deviceType: String,
    @SerialName("token") val token: String,
)
