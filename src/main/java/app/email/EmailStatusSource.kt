package app.email

/** The screen that asked for the user's e-mail status (EmailStatusWithSource carries it with the answer). */
enum class EmailStatusSource { ACCOUNT_DETAILS, EDIT_DATA }
