/*
 * Body of a request to export the user, with an optional email.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportUserRequest(
    @SerialName("email") val email: String? = null,
)
