package app.network

/** The kinds of HTTP client: DEFAULT carries the session, TOKEN refreshes it, PUBLIC goes without. */
enum class ServiceOptions {
    DEFAULT,
    TOKEN,
    PUBLIC,
}
