package app.support

/** Who writes to support from the contact form: a consumer about their orders, or a business (a store). */
enum class ContactType {
    CONSUMER,
    BUSINESS,
}
