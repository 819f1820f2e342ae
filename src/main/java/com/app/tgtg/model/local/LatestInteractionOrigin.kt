package com.app.tgtg.model.local

/**
 * The screen where the user last changed the parcel basket.
 */
enum class LatestInteractionOrigin(val trackingValue: String) {
    SCREEN_BASKET("screen_basket"),
    SCREEN_DELIVERY("screen_delivery"),
    SCREEN_ITEM("screen_item"),
}
