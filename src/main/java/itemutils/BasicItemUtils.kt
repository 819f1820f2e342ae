package itemutils

import app.item.ui.getItemTypeName
import com.app.tgtg.model.remote.item.response.BasicItem

/** Helpers over an item that the item pages share. */
object BasicItemUtils {
    @JvmStatic
    fun setFavorite(item: BasicItem, favorite: Boolean) {
        item.favorite = favorite
    }

    /** The item's type as tracking reports it (its type's name). */
    @JvmStatic
    fun getItemTypeTrackingValue(item: BasicItem): String? = getItemTypeName(item)
}
