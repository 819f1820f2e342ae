/*
 * Holds an email sign-in payload whose device type and charity flag serialize under snake_case
 * keys, with the flag defaulting to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest (
    @SerialName("device_type")
    val deviceType: String,
    val email: String,
    @SerialName("auth_as_charity")
    val authAsCharity: Boolean = false
)
