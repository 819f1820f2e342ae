/*
 * Body of an email sign-up; the JSON keys differ from some property names: platform is sent as
 * device_type, countryOfVisitIso3166A2 as country_id and useOfNewsletter as newsletter_opt_in, and
 * the three flags default to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    @SerialName("email") val email: String,
    @SerialName("device_type") val platform: String,
    @SerialName("should_resend_code") val shouldResendCode: Boolean = false,
    @SerialName("accept_terms") val acceptTerms: Boolean = false,
    @SerialName("country_id") val countryOfVisitIso3166A2: String? = null,
    @SerialName("newsletter_opt_in") val useOfNewsletter: Boolean = false,
)
