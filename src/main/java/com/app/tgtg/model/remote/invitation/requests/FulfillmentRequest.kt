/*
 * Request body with a fulfilled flag that is true unless set otherwise.
 */
package com.app.tgtg.model.remote.invitation.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FulfillmentRequest(
    @SerialName("fulfilled") val fulfilled: Boolean = true,
)
