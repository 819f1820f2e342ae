package app.ui.keys

import com.app.tgtg.model.remote.item.response.BasicItem

/** The key of a lazy list's row from its element, chosen by [kind]: 14 and 15, a favourite's item id (sold out, available). */
class KeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(element: Any?): Any = when (kind) {
        14, 15 -> (element as BasicItem).information.itemId
        else -> throw IllegalArgumentException("KeySelector has no kind $kind")
    }
}
