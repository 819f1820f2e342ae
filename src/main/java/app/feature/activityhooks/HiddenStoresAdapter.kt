/*
 * Shows hidden-store items as plain TextViews built in code, one per row. Assigning a new list
 * redraws every row, and each bind attaches new tap and long-press listeners that capture that
 * row's item.
 */
package app.feature.activityhooks

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The hidden stores' list: a row each with the store's name; a tap hands the item to [onShowConsumer], a long press
 * to [onDeleteConsumer].
 */
class HiddenStoresAdapter(private val activity: HiddenStoresActivity) : RecyclerView.Adapter<HiddenStoresAdapter.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    var onDeleteConsumer: (BasicItem) -> Any? = {}
    var onShowConsumer: (BasicItem) -> Any? = {}
    var items: List<BasicItem> = emptyList()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so every row binds again after any
            // assignment.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(activity)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        // If there is no store, or the store has no name and branch, the row falls back to the
        // item's display name.
        holder.text.text = item.store_?.storeNameAndBranch ?: item.displayName
        holder.text.setOnClickListener { onShowConsumer(item) }
        // Returning true consumes the long press, so no tap follows it.
        holder.text.setOnLongClickListener { onDeleteConsumer(item); true }
    }

    override fun getItemCount(): Int = items.size
}
