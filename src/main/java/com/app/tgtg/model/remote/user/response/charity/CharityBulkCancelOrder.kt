/*
 * Serializes a list of order ids as the order_ids JSON field.
 */
package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CharityBulkCancelOrder(
    @EncodeDefault
    @SerialName("order_ids")
    val orderIds: List<String> = listOf(),
)
