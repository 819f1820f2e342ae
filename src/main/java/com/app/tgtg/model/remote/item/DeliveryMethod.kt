/*
 * Delivery options for an item, serialized by name through DeliveryMethodSerializer.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable(with = DeliveryMethodSerializer::class)
enum class DeliveryMethod {
    HOME,
    PICKUP,
    HOME_AND_PICKUP,
    UNKNOWN
}
