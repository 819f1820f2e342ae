package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable

/**
 * Why an item in the parcel basket can no longer be bought as it is.
 */
@Serializable
enum class BasketWarningMessage {
    SOLD_OUT,
    OVER_LIMIT
}
