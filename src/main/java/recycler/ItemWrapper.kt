package recycler

import app.item.callback.BasicItemHolder

/** One row of a list of items: what it shows and its kind. */
class ItemWrapper(val data: Any?, val type: ItemType2) {
    /** An item row's item and title (the browse bucket's rows), or null for a row of another kind. */
    val value: BasicItemHolder? get() = data as? BasicItemHolder
}
