/*
 * Serializable response with one required name read from the JSON key charity_name.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CharityVerificationResponse(
    @SerialName("charity_name")
    val charityName: String
)
