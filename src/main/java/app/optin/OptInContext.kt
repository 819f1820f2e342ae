package app.optin

/** Where an opt-in screen was opened: after a sign-up, after a log-in, or to ask again later. */
enum class OptInContext {
    SIGNUP,
    LOGIN,
    REOPTIN,
}
