package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/**
 * Whether prices are asked for one item or for the parcel basket.
 */
@Serializable
enum class ExtendedPriceSpecificationContext {
    DEFAULT,
    BASKET
}
