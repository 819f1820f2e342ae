package app.consent

/** The consent screen's state before anything is shown. */
data object NoAction : ConsentState()
