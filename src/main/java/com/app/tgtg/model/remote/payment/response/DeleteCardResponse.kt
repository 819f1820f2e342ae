/*
 * Maps a JSON body's required "result" field to a plain string.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(
    @SerialName("result")
    val result: String
)
