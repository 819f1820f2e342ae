/*
 * Builds the flash sale rows in code, with no layout file. submitBucket replaces the whole list,
 * onCreateViewHolder makes a padded vertical row of two texts, and onBindViewHolder fills in the
 * name, the count left or the sold-out text, and the tap.
 */
package com.app.tgtg.feature.flashsales.list

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actions.SharedAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import consumers.PairConsumer

/**
 * The flash sales' list's rows: each flash sale of the bucket with what is left of it; a row's tap goes to
 * [onItemClick] with the item and its position.
 */
class SeltaRiaListAdapter : RecyclerView.Adapter<SeltaRiaListAdapter.Holder>() {
    /**
     * The activity reads this list by adapter position to find the rows in sight, so its order
     * must match the rows shown.
     */
    val items = ArrayList<BasicItem>()
    var onItemClick: PairConsumer? = null
    var onItemAction: SharedAction? = null

    class Holder(val row: LinearLayout, val name: TextView, val left: TextView) : RecyclerView.ViewHolder(row)

    /**
     * A bucket with null items empties the list. No diff is computed, so every row is redrawn.
     */
    fun submitBucket(bucket: DiscoverBucket) {
        items.clear()
        items.addAll(bucket.items ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // This is 16 dp in pixels. At density 2.0 it gives 32 px left and right, and 16 px top and
        // bottom.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val left = TextView(parent.context)
        row.addView(name)
        row.addView(left)
        return Holder(row, name, left)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.displayName
        // A count of zero or below shows sold out. A count of 3 shows the items-left string with
        // 3.
        holder.left.text = if (item.itemsAvailable > 0) {
            holder.row.resources.getString(R.string.favorites_items_left, item.itemsAvailable)
        } else {
            holder.row.resources.getString(R.string.flash_sale_sold_out)
        }
        // The listener is set on each bind, so it captures this row's item and position. If
        // onItemClick is null, the tap does nothing.
        holder.row.setOnClickListener { onItemClick?.accept(item, position) }
    }
}
