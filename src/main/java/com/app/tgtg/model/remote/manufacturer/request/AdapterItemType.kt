package com.app.tgtg.model.remote.manufacturer.request

/**
 * How the parcel feed draws an element. Names the server sends that are not listed decode as
 * UNKNOWN (AdapterItemTypeSerializer).
 */
enum class AdapterItemType {
    GROUP_HEADER,
    HERO_CAROUSEL,
    HIGHLIGHTED_ITEM_CARDS_CAROUSEL,
    ITEM_CARDS_CAROUSEL,
    ITEM_CARDS_CAROUSEL_V2,
    SMALL_CARDS_CAROUSEL,
    UNKNOWN,
}
