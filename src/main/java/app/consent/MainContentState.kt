/*
 * Consent state holding what the main screen shows: the marketing choice, flags for how the screen
 * was reached, and the privacy page address.
 */
package app.consent

data class MainContentState(
    val allowMarketing: Boolean,
    val isFromAppStart: Boolean,
    val isLoggedIn: Boolean,
    val isFromDeepLink: Boolean,
    val privacyUrl: String,
) : ConsentState() {
    override fun toString(): String =
        "MainContent(allowMarketing=$allowMarketing, isFromAppStart=$isFromAppStart, " +
            "isLoggedIn=$isLoggedIn, isFromDeepLink=$isFromDeepLink, privacyUrl=$privacyUrl)"
}
