package com.app.tgtg.feature.logincharity.ui.model

/** Where the charity's e-mail login goes next, as the backend answered. */
sealed class AuthEmailState {

    /** A code was sent; the app polls with pollingId until the user confirms. */
    data class Wait(val email: String, val pollingId: String) : AuthEmailState()

    /** The e-mail belongs to a partner, who logs in on the partner's page. */
    data class Partner(val email: String, val partnerUrl: String) : AuthEmailState()

    /** The terms have to be accepted first. */
    data class Terms(val email: String) : AuthEmailState()

    data object Authenticated : AuthEmailState()
}
