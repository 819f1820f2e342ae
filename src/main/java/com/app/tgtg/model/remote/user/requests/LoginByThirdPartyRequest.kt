/*
 * Carries a login request body for kotlinx.serialization that signs in through a third-party
 * provider.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accessToken is optional, defaulting to null.
 */
@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("access_token")
    var accessToken: String? = null,
    @SerialName("device_type")
    var deviceType: String,
    var provider: String
)
