/*
 * Deserializes one item-level order error, pairing a nullable item id with its nullable error
 * type.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemError(
    @SerialName("item_id") val itemId: String?,
    @SerialName("error_type") val errorType: ItemErrorType?,
)
