/*
 * Carries an email login request body for kotlinx.serialization.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deviceType is required; the email and password credentials default to null.
 */
@Serializable
data class LoginByEmailRequest(
    @SerialName("device_type")
    var deviceType: String,
    var email: String? = null, var password: String? = null
)
