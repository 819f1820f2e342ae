package app.consent

/** The state of the consent screen: no action yet, its main content, or an error. */
sealed class ConsentState
