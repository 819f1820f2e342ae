/*
 * Carries a requested new email address, serialized under the new_email key.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailChangeRequest(
    @SerialName("new_email")
    val newEmail: String,
)
