package loginflow

/** The ways to log in that the landing screen offers. */
enum class LoginProvider {
    Google,
    Facebook,
    Email,
    Other,
}
