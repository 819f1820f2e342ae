/*
 * Body that saves a delivery address, optionally with an item id; isDefaultAddress defaults to
 * false.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.model.remote.ItemId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAddressRequest(
    @SerialName("address") val address: UserAddress,
    @SerialName("is_default_address") val isDefaultAddress: Boolean = false,
    @SerialName("item_id") val itemId: ItemId? = null,
)
