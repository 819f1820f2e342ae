package app.alviza

/** What the privacy action screen does, passed to it by name under "ACTION". */
enum class AccountAction {
    SEND_DATA,
    DELETE_ACCOUNT,
}
