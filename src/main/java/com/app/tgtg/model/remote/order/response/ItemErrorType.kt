package com.app.tgtg.model.remote.order.response

/**
 * Item-level error reported for an order.
 */
enum class ItemErrorType {
    SALE_CLOSED,

    SOLD_OUT,

    OVER_USER_WINDOW_LIMIT,

    INSUFFICIENT_STOCK,

    BASKET_ITEM_COUNT_EXCEEDED,
}
