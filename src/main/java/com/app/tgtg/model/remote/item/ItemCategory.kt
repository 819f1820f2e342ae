package com.app.tgtg.model.remote.item

/**
 * What kind of food or goods an item holds.
 */
enum class ItemCategory {
    MEAL,
    BAKED_GOODS,
    BAKERY,
    GROCERIES,
    RESTAURANT,
    FLOWERS_PLANTS,
    PET_FOOD,
    OTHER,
}
