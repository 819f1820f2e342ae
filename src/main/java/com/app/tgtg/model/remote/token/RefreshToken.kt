/*
 * Carries an optional refresh token as refresh_token, which is null when the key is missing.
 */
package com.app.tgtg.model.remote.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    @SerialName("refresh_token")
    var refreshToken: String? = null
)
