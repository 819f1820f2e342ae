/*
 * Holds the delivery info response; when default_delivery_address is absent, the address stays
 * null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryInfoResponse(
    @SerialName("default_delivery_address") var defaultDeliveryAddress: UserAddress? = null,
)
