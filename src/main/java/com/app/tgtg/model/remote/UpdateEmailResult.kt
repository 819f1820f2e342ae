/*
 * Holds the decoded reply to an email update; any field missing from the JSON falls back to zero
 * or null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateEmailResult(
    @SerialName("email_updated") var emailUpdated: Int = 0,
    var msg: String? = null,
    @SerialName("status_code") var statusCode: Int = 0
)
