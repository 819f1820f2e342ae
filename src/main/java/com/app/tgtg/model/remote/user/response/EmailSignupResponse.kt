/*
 * Holds the answer to an e-mail sign-up: without a "state" key it reads as WAIT, with a null
 * polling id and login response.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailSignupResponse(
    val state: SignupState = SignupState.WAIT,
    @SerialName("polling_id") val pollingId: String? = null,
    @SerialName("login_response") val loginResponse: LoginResponse? = null,
)
