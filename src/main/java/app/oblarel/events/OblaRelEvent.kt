package app.oblarel.events

/** What the charity login screens ask to show next. */
sealed class OblaRelEvent {

    /** The e-mail screen for this address. */
    data class Show(val email: String) : OblaRelEvent()

    /** The code check for this address and polling token. */
    data class Verify(val email: String, val token: String) : OblaRelEvent()

    /** The country choice, for the address given. */
    data class Country(val country: String) : OblaRelEvent()

    /** The partner's own login page, for a partner's address. */
    data class PartnerEmail(val url: String, val email: String) : OblaRelEvent()
}
