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
    /** The oldest app version that the backend still serves; an older one is blocked. */
    @SerialName("minimum_app_version") val minimumAppVersion: String? = null,
    /** Whether the checkout warns that cards may be refused by their issuer. */
    @SerialName("show_card_issue_warning") val showCardIssueWarning: Boolean = false,
    /** Whether the parcel shop is on in the user's country (the referral's texts name it then). */
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
) {
    /** Whether [versionName] (dotted numbers) is older than the minimum app version. */
    fun blocksVersion(versionName: String?): Boolean {
        val minimum = minimumAppVersion?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
        val version = versionName.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(minimum.size, version.size)) {
            val difference = version.getOrElse(i) { 0 } - minimum.getOrElse(i) { 0 }
            if (difference != 0) return difference < 0
        }
        return false
    }
}
