/*
 * Body of a create-order request; by default it asks for one item with no delivery option or
 * checkout reference.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequestV8(
    @SerialName("item_count") val itemCount: Int = 1,
    @SerialName("delivery_option_id") val deliveryOptionId: String? = null,
    @SerialName("checkout_reference") val checkoutReference: String? = null,
)
