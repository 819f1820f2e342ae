package app.loginmethod

/** How a log-in was confirmed. */
enum class LoginMethod {
    CODE,
}
