/*
 * Sign-up through another provider: device type and provider are required, access token and
 * country id optional, and the terms and newsletter flags default to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("device_type") val deviceType: String,
    @SerialName("provider") val provider: String,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("accept_terms") val acceptTerms: Boolean = false,
    @SerialName("newsletter_opt_in") val newsletterOptIn: Boolean = false,
)
