package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * Whether a sign-up waits for the e-mailed code or is logged in already.
 */
@Serializable
enum class SignupState {
    WAIT,
    AUTHENTICATED
}
