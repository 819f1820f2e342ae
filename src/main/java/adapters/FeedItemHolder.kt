package adapters

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.delivery.feed.FeedDelegate
import com.app.tgtg.R

/**
 * A row of the parcel feed (layout/delivery_feed_item): an item's name and price and its add button, whose clicks go
 * to feedDelegate (ActionClickListener 17 adds the item to the basket).
 */
class FeedItemHolder(view: View, @JvmField val feedDelegate: FeedDelegate?) : RecyclerView.ViewHolder(view) {
    val name: TextView = ViewCompat.requireViewById<TextView>(view, R.id.feed_item_name)
    val price: TextView = ViewCompat.requireViewById<TextView>(view, R.id.feed_item_price)
    val addButton: Button = ViewCompat.requireViewById<Button>(view, R.id.feed_item_add)
}
