package app.email

/** The account data that the edit screen (EditDataActivity, extra "DATA") changes. */
enum class AccountDataType {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
}
