package logintype

/** A log-in with an e-mail address (a code or a link sent to it). */
enum class EmailLoginType {
    DEFAULT,
}
