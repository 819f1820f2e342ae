package app.helpdesk

/** What a help desk question's button does; it travels in a parcel by name. */
enum class QuestionType {
    WEBVIEW_JOIN_AS_A_STORE,
    CONTACT_US_SUGGEST_STORE,
}
