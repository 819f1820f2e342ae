/*
 * View holder for a nested list that keeps its binding, change callback and mutable slots for the
 * inner RecyclerView and its saved state.
 */
package app.delivery.feed

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NestedRecyclerBinding

class NestedRecyclerViewHolder(val itemBinding: NestedRecyclerBinding, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
    /**
     * Both start null and are set only from outside this class.
     */
    var savedState: Parcelable? = null
    var recyclerView: RecyclerView? = null
}
