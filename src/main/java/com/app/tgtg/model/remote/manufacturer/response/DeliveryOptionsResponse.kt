/*
 * Delivery options as the server returns them: the option list, the preselected option's id and
 * the method shown first, each null when missing.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryOptionsResponse(
    @SerialName("delivery_options") val deliveryOptions: List<DeliveryOption>? = null,
    @SerialName("preselected_delivery_option_id") val preselectedDeliveryOptionId: String? = null,
    @SerialName("first_delivery_method_shown") val firstDeliveryMethodShown: DeliveryOptionMethod? = null,
)
