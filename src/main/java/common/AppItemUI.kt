package common

import android.content.Context
import android.widget.ImageView
import app.experiment.ConnectivityUtils
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import experiment.getItemTitle
import experiment.getTagsText
import items.isAvailableForPurchase

/** What an item card shows: its pictures, its title, its tags read aloud and whether it can be bought. */
object AppItemUI {
    /** Clears a recycled card's picture before the next one loads. */
    @JvmStatic
    fun resetImage(view: ImageView) = view.setImageDrawable(null)

    @JvmStatic
    fun loadCoverImage(url: String?, view: ImageView) = ConnectivityUtils.loadCoverImage(url, view)

    @JvmStatic
    fun loadLogoImage(url: String?, view: ImageView) = ConnectivityUtils.loadImage(url, view)

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun itemName(context: Context, item: BasicItem): String = getItemTitle(context, item)

    @JvmStatic
    fun tagsDescription(tags: List<ItemTagInfo>?): String = getTagsText(tags)

    /** An item with bags left; the card dims the others. */
    @JvmStatic
    fun isAvailable(item: BasicItem): Boolean = item.isAvailableForPurchase
}
