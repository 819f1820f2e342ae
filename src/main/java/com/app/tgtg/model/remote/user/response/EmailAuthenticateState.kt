package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * What an e-mail log-in asks for next: the e-mailed code, accepting the terms, or the charity partner log-in.
 */
@Serializable
enum class EmailAuthenticateState {
    WAIT,
    TERMS,
    PARTNER
}
