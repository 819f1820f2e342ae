/*
 * View holder for a horizontal list that keeps its binding, change callback and slots for an inner
 * list and its saved state.
 */
package app.delivery.feed

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HorizontalRecyclerBinding

/**
 * Accepts a CaptureState and exposes it as an ItemChangedCallback, so CaptureState must be
 * assignable to that type.
 */
class HorizontalRecyclerViewHolder(val itemBinding: HorizontalRecyclerBinding, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
    /**
     * Both are mutable and stay null until assigned from outside this class.
     */
    var savedState: Parcelable? = null
    var recyclerView: RecyclerView? = null
}
