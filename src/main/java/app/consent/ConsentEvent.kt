package app.consent

/** The consent screen opened, with the flags it was started with. */
data class ConsentEvent(
    val isFromAppStart: Boolean,
    val isLoggedIn: Boolean,
    val isFromDeepLink: Boolean,
) : Event
