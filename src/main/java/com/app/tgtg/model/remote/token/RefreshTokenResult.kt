/*
 * Holds a token refresh response: new access and refresh tokens plus the access token's lifetime
 * in seconds.
 */
package com.app.tgtg.model.remote.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any of the three keys is missing.
 */
@Serializable
data class RefreshTokenResult(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Long
)
