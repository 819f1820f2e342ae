package itemview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.di.DetailsDataMule
import app.di.Navigator
import app.item.callback.ItemListener
import app.item.ui.getItemDetailsActivityClass
import app.item.ui2.ItemCardBinder
import app.ui.binding.FavoriteBinding
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * An item's card in a horizontal list (the item page's other items nearby), bound by ItemCardBinder: a tap opens
 * the page of the item's type, its heart hands the item to [onFavoriteClick].
 */
class DiscoverItemView(context: Context) : FrameLayout(context), ItemListener {
    val binding: FavoriteBinding = FavoriteBinding.inflate(LayoutInflater.from(context))
    var onFavoriteClick: ((BasicItem) -> Unit)? = null

    init {
        addView(binding.root)
    }

    fun setItem(item: BasicItem) = ItemCardBinder(item, binding, this, null).bind()

    override fun onItemSelected(item: BasicItem) =
        Navigator.openItemView(item.getItemDetailsActivityClass(), item.information.itemId, DetailsDataMule(context as Activity))

    override fun onItemRemoved(item: BasicItem) {
        onFavoriteClick?.invoke(item)
    }
}
