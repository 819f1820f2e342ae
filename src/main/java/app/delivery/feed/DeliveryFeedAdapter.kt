package app.delivery.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.FeedItemHolder
import app.experiment.formatPrice
import app.listeners.ActionClickListener
import app.util.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ElementMnuV2
import com.app.tgtg.model.remote.item.response.GroupHeaderMnuV2
import com.app.tgtg.model.remote.item.response.HeaderItem
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import app.ui.binding.ItemWithCallbackBinding
import app.ui.handlers.ActionHandler
import com.app.tgtg.model.remote.item.response.ItemMnu
import com.app.tgtg.model.remote.item.response.ItemMnuV2

/**
 * The parcel feed's list (BasketFragment.feedAdapter): a title row for each group and header, a row for each
 * item with its name, price and add button, and the story card (ItemWithCallbackViewHolder). items is held by reference: the fragment fills it and notifies.
 */
class DeliveryFeedAdapter(
    @JvmField val items: ArrayList<DeliveryFeedItem>,
    private val feedDelegate: FeedDelegate,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when {
        items[position].item is InfoMnuV2 -> STORY_ROW
        itemOf(items[position].item) == null -> TITLE_ROW
        else -> ITEM_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ITEM_ROW) {
            FeedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.delivery_feed_item, parent, false), feedDelegate)
        } else if (viewType == STORY_ROW) {
            ItemWithCallbackViewHolder(ItemWithCallbackBinding.inflate(LayoutInflater.from(parent.context), parent), feedDelegate as CaptureState)
        } else {
            val title = TextView(parent.context)
            title.setTextAppearance(android.R.style.TextAppearance_Material_Title)
            title.setPadding(DimensionUtils.dp(16), DimensionUtils.dp(16), DimensionUtils.dp(16), DimensionUtils.dp(4))
            object : RecyclerView.ViewHolder(title) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = items[position].item
        val item = itemOf(element)
        if (holder is ItemWithCallbackViewHolder) {
            holder.itemBinding.storyText.text = (element as InfoMnuV2).text
            holder.itemView.setOnClickListener(ActionHandler(holder, 25)::invoke)
        } else if (holder is FeedItemHolder && item != null) {
            holder.name.text = item.itemName
            holder.price.text = formatPrice(item.itemPrice)
            holder.itemView.setOnClickListener { feedDelegate.onItemClicked(item) }
            // A sold-out item can't be added.
            holder.addButton.isEnabled = item.availableStock > 0
            holder.addButton.setOnClickListener(ActionClickListener(17, holder, item))
        } else {
            (holder.itemView as TextView).text = (element as? GroupHeaderMnuV2)?.title ?: (element as? HeaderItem)?.title
        }
    }

    /**
     * The section key of the group shown where the list is scrolled to (positions [first] to [last]): the title row
     * nearest the top, or the bottom when scrolling down; null when none shows, or before the first title.
     */
    fun findNavigationKey(first: Int, last: Int, down: Boolean): String? {
        if (first < 0 || last < first) return null
        val shown = (first..minOf(last, items.size - 1)).map { items[it].item }.filterIsInstance<GroupHeaderMnuV2>()
        val header = if (down) shown.lastOrNull() else shown.firstOrNull()
        return header?.navigationKey
            ?: items.take(first + 1).map { it.item }.filterIsInstance<GroupHeaderMnuV2>().lastOrNull()?.navigationKey
    }

    companion object {
        private const val TITLE_ROW = 0
        private const val ITEM_ROW = 1
        private const val STORY_ROW = 2

        /** The element's item, for the elements that show one; null for a title. */
        fun itemOf(element: ElementMnuV2): BaseItemMnuV2? = when (element) {
            is ItemMnu -> element.item
            is ItemMnuV2 -> element.item
            is HighlightedItemMnuV2 -> element.item
            else -> null
        }

        /** Whether the feed shows a row for the element: an item, a group's title, a header or the story card. */
        fun shows(element: ElementMnuV2): Boolean =
            itemOf(element) != null || element is GroupHeaderMnuV2 || element is HeaderItem || element is InfoMnuV2
    }
}
