/*
 * Address lookup parameters serialized as country_id and item_id; both accept null, and item_id
 * defaults to null.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.model.remote.ItemId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAddressesRequest(
    @SerialName("country_id")
    val countryId: String?,
    @SerialName("item_id")
    val itemId: ItemId? = null,
)
