package com.app.tgtg.model.local

/**
 * The user's last change of the parcel basket.
 */
enum class LatestBasketInteraction(val trackingValue: String) {
    ADD("add"),
    REMOVE("remove"),
    FORCE_ADJUST("force_adjust"),
    LOAD_BASKET_SCREEN("load_basket_screen"),
}
