package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * The kinds of item. The server's item_type; names it sends that are not listed decode as UNKNOWN.
 */
@Serializable
enum class ItemType {
    MAGIC_BAG,
    FLASH_SALES,
    MANUFACTURER,
    CATERING,
    CHARITY,
    UNKNOWN,
}
