package app.referral.ui

/** A numbered row of the referral's info card: its [badge] (a step's number), its [text] and an optional link. */
data class InfoCardData(
    val badge: String,
    val text: String,
    val linkText: String? = null,
    val onLinkClick: () -> Unit = {},
)
