/*
 * JSON request body with snake_case keys carrying an item id, a user address id and a quantity,
 * each nullable.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryOptionsRequest(
    @SerialName("item_id")
    val itemId: String?,
    @SerialName("user_address_id")
    val userAddressId: String?,
    @SerialName("quantity")
    val quantity: Int?
)
