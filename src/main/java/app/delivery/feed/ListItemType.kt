package app.delivery.feed

/** How ItemListAdapter draws a row: a parcel, a category card, or a basket row in its standard or hero form. */
enum class ListItemType {
    ORIGINAL_ITEM,
    FLAT_CATEGORY_CARD,
    BASKET_STANDARD,
    BASKET_HERO,
}
