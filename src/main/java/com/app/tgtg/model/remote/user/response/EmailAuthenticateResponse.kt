/*
 * Holds the server's answer to an e-mail log-in: a missing "state" key is read as WAIT, and the
 * other fields as null.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateResponse(
    val state: EmailAuthenticateState = EmailAuthenticateState.WAIT,
    @SerialName("polling_id") val pollingId: String? = null,
    @SerialName("partner_url") val partnerUrl: String? = null,
)
