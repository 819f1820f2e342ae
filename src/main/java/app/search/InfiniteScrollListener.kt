/*
 * Watches scrolling of a linear list, reporting fast scrolls to the callback's fragment and, when
 * the end is visible and paging is neither loading nor finished, posting a load-more task to the
 * main thread.
 */
package app.search

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ScrollCallback
import app.dispatch.ScrollRunnable

class InfiniteScrollListener(
    val owner: BrowseListFragment,
    val threshold: Int,
    lm: RecyclerView.LayoutManager?,
    val callback: ScrollCallback
) : RecyclerView.OnScrollListener() {

    /**
     * Construction fails unless the layout manager is a LinearLayoutManager.
     */
    val layoutManager = lm as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Any vertical step beyond 10 pixels in either direction counts as fast, reported before
        // paging state is checked.
        if (dy < -10 || dy > 10)
            (callback.receiver as BrowseListFragment).onFastScroll()

        // Example: 8 visible from position 42 of 50 total gives 50 >= 50, so it loads once the
        // total reaches threshold.
        when {
            owner.tracker.loading -> return
            owner.tracker.endReached -> return
            (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                    firstVisibleItemPosition >= 0 &&
                    totalItemCount >= threshold &&
                    !owner.tracker.loading) -> Handler(Looper.getMainLooper())
                .post(ScrollRunnable(owner, 23))
        }
    }

}
