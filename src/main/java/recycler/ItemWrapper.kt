package recycler

/** One row of a list of items: what it shows and its kind. */
class ItemWrapper(val data: Any?, val type: ItemType2)
