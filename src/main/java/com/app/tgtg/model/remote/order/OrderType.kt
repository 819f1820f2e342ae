package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * What was bought. Names the server sends that are not listed here decode as UNKNOWN.
 */
@Serializable(with = OrderTypeSerializer::class)
enum class OrderType {
    MAGICBAG,
    FLASH_SALES,
    MANUFACTURER,
    CATERING,
    CHARITY,
    UNKNOWN,
}
