/*
 * Body asking for a basket's delivery options, naming the basket, the user address and the store,
 * each optional and null by default.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasketDeliveryOptionsRequest(
    @SerialName("basket_id") val basketId: String? = null,
    @SerialName("user_address_id") val userAddressId: String? = null,
    @SerialName("store_id") val storeId: String? = null,
)
