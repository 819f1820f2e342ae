package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the app that do not depend on the user.
 */
@Serializable
data class AppSettings(
    @SerialName("countries") val sortedCountries: List<Country> = emptyList(),
    @SerialName("blog_url") val blogUrl: String? = null,
    @SerialName("web_view_host_allowlist") val webViewHostAllowlist: List<String>? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
)
