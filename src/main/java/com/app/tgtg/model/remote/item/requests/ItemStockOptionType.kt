/*
 * Two stock option values, with no serial names or extra fields.
 */
package com.app.tgtg.model.remote.item.requests

enum class ItemStockOptionType {
    STOCK_AVAILABLE_FIRST, STOCK_ONLY
}
