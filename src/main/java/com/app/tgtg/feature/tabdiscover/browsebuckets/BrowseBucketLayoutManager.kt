package com.app.tgtg.feature.tabdiscover.browsebuckets

import androidx.recyclerview.widget.C0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BrowseBucketLayoutManager(private val activity: BrowseBucketActivity) :
    LinearLayoutManager(activity) {

    override fun i0(state: C0_2) {
        super.i0(state)
        // Clearing firstLayout before tracking keeps later layout passes from reporting the same
        // impressions again.
        if (activity.firstLayout && T0() >= 0 && T0() - S0() + 1 > 0) {
            activity.firstLayout = false
            // Entries without an item are dropped before the visible items are tracked.
            activity.adapter.items?.filter { it.value?.item != null }?.let { items ->
                activity.impressionHelper.trackVisibleItems(
                    items = items.map { it.value?.item },
                    layoutManager = activity.binding.rvView.layoutManager as LinearLayoutManager,
                    bucket = activity.bucket,
                ) { }
            }
        }
    }

    override fun r(): RecyclerView.a_2 {
        return RecyclerView.a_2(-1, -2)
    }
}
