package app.ui.invitation

/** The order screen's error dialog: none, a generic failure, or an invitation that could not be withdrawn offline. */
enum class ErrorType {
    NONE,
    GENERIC,
    DISABLE_INVITATION,
}
