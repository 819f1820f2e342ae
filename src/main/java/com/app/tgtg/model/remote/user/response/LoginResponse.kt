/*
 * Maps a JSON body holding an access token, a refresh token and a lifetime onto one object.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must be present to decode.
 */
@Serializable
data class LoginResponse (
    @SerialName("access_token")
    var accessToken: String,

    @SerialName("refresh_token")
    var refreshToken: String,

    @SerialName("access_token_ttl_seconds")
    var accessTokenTtlSeconds: Long

)
