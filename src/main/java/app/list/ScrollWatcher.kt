/*
 * Calls the owner's onLargeScroll on each scroll callback whose horizontal step exceeds 10 pixels;
 * kind changes nothing.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.item.ItemActionBinder

class ScrollWatcher(val owner: ItemActionBinder, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a noticeable horizontal scroll is reported.
        when (kind) {
            // Bounds are exclusive: dx of 11 or -11 reports, dx of 10 or -10 does not, and dy is
            // never read.
            0 -> { if (dx < -10 || dx > 10) { owner.onLargeScroll() } }
            else -> { if (dx < -10 || dx > 10) { owner.onLargeScroll() } }
        }
    }
}
