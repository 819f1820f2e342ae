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
import com.app.tgtg.model.remote.item.response.ItemMnu
import com.app.tgtg.model.remote.item.response.ItemMnuV2

/**
 * The parcel feed's list (BasketFragment.feedAdapter): a title row for each group and header, and a row for each
 * item with its name, price and add button. items is held by reference: the fragment fills it and notifies.
 */
class DeliveryFeedAdapter(
    @JvmField val items: ArrayList<DeliveryFeedItem>,
    private val feedDelegate: FeedDelegate,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (itemOf(items[position].item) == null) TITLE_ROW else ITEM_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ITEM_ROW) {
            FeedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.delivery_feed_item, parent, false), feedDelegate)
        } else {
            val title = TextView(parent.context)
            title.setTextAppearance(android.R.style.TextAppearance_Material_Title)
            title.setPadding(DimensionUtils.dp(16), DimensionUtils.dp(16), DimensionUtils.dp(16), DimensionUtils.dp(4))
            object : RecyclerView.ViewHolder(title) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = items[position].item
        val item = itemOf(element)
        if (holder is FeedItemHolder && item != null) {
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

    companion object {
        private const val TITLE_ROW = 0
        private const val ITEM_ROW = 1

        /** The element's item, for the elements that show one; null for a title. */
        fun itemOf(element: ElementMnuV2): BaseItemMnuV2? = when (element) {
            is ItemMnu -> element.item
            is ItemMnuV2 -> element.item
            is HighlightedItemMnuV2 -> element.item
            else -> null
        }

        /** Whether the feed shows a row for the element: an item, a group's title or a header. */
        fun shows(element: ElementMnuV2): Boolean =
            itemOf(element) != null || element is GroupHeaderMnuV2 || element is HeaderItem
    }
}
