/*
 * A vertical layout manager for the bucket list. After the first layout that shows an item, it
 * passes every adapter entry holding an item, itself, and the bucket context to the activity's
 * impression tracker.
 */
package com.app.tgtg.feature.tabdiscover.browsebuckets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BrowseBucketLayoutManager(private val activity: BrowseBucketActivity) :
    LinearLayoutManager(activity) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // If a layout shows no items, firstLayout stays set, so the next layout tries again.
        if (activity.firstLayout && findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            activity.firstLayout = false
            activity.adapter.items?.filter { it.value?.item != null }?.let { items ->
                activity.impressionHelper.trackVisibleItems(
                    items = items.map { it.value?.item },
                    layoutManager = activity.binding.rvView.layoutManager as LinearLayoutManager,
                    contextType = activity.bucket,
                ) { }
            }
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Children default to match-parent width and wrap-content height.
        return RecyclerView.LayoutParams(-1, -2)
    }
}
