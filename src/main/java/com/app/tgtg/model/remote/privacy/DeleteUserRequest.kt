/*
 * Body of a request to delete the user, with an optional email.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    @SerialName("email") val email: String? = null,
)
