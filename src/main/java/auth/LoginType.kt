package auth

/** How the user logs in: by e-mail, with Google, with Facebook, or otherwise. */
enum class LoginType {
    Email,
    Google,
    Facebook,
    Other,
}
