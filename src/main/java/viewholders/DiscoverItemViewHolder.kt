package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import itemview.DiscoverItemView

/** A row of MultiViewAdapter's item list (mode 1): its card hands a heart's tap to the adapter's listener. */
class DiscoverItemViewHolder(val adapter: MultiViewAdapter, val view: DiscoverItemView) : RecyclerView.ViewHolder(view) {
    init {
        view.onFavoriteClick = { adapter.mClickListener?.invoke(it) }
    }
}
