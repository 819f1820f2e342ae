package com.app.tgtg.model.remote.manufacturer.request

/**
 * The kinds of element of the parcel feed, by the names that pick their classes (ElementMnuV2).
 * Names the server sends that are not listed decode as UNKNOWN (ElementTypeSerializer).
 */
enum class ElementType {
    ITEM,
    ITEM_V2,
    HIGHLIGHTED_ITEM,
    DUO_ITEMS,
    HERO_CAROUSEL,
    HEADER,
    SEPARATOR,
    NPS,
    MANUFACTURER_STORY_CARD,
    BASKET_INTRO_BANNER,
    UNKNOWN,
}
