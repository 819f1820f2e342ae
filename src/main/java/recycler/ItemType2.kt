package recycler

/** The kinds of row of a list of items: an item, the loading row, and the extra rows. */
enum class ItemType2 {
    BASE_ITEM,
    LOADING_ITEM,
    ITEM_EXTRA_1,
    ITEM_EXTRA_2,
    ITEM_EXTRA_3,
    ITEM_EXTRA_4,
    ITEM_EXTRA_5,
}
