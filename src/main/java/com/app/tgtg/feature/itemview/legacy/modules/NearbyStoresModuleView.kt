/*
 * Shows a horizontal list of other items next to the current one, with a title and action button
 * whose texts depend on a feature flag, and a close button that forwards to onCloseButtonClicked.
 * setData drives everything. It stores the tracker, drops the currently shown item, builds the
 * adapter, attaches the scroll listener, sets the texts, then tracks impressions. trackImpressions
 * reads the lateinit adapter and impressionHelper, so it must only run after a setData call that
 * got past the empty check.
 */
package com.app.tgtg.feature.itemview.legacy.modules

import app.adapters.MultiViewAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import app.ui.binding.NearbyStoresModuleBinding
import com.app.tgtg.model.remote.item.response.BasicItem as DiscoverItem
import app.experiment.ItemViewTracker
import app.util.hasItems
import discover.rows.BucketType
import tracking.Impression
import itemview.BaseModuleView
import app.itemview.listeners.NearbyStoresClickForwarder
import app.listeners.MultiScrollListener

class NearbyStoresModuleView : BaseModuleView {

    private lateinit var adapter: MultiViewAdapter
    /**
     * Lazy creation keeps one listener instance, so the remove-then-add in setData never registers
     * it twice.
     */
    private val scrollListener by lazy { MultiScrollListener(this, 3) }
    var binding: NearbyStoresModuleBinding

    var impressionListener: Function1<Impression, Unit>? = null
    lateinit var impressionHelper: ItemViewTracker
    var initImpression: Boolean = true
    var onCloseButtonClicked: Function0<Unit>? = null
    var onFavoriteClick: Function1<DiscoverItem, Unit>? = null

    /**
     * This bucket type is passed to the tracker with every impression batch.
     */
    private val source = BucketType.RECOMMENDATIONS
    val data: List<Item>?
        get() = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding = NearbyStoresModuleBinding.inflate(LayoutInflater.from(getContext()), this)
        // It is horizontal, and trackImpressions casts the layout manager back to
        // LinearLayoutManager.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        binding.closeButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }

    fun setData(data: List<BasicItem>, isFavoriteReminderFeatureEnabled: Boolean, impressionHelper: ItemViewTracker) {
        this.impressionHelper = impressionHelper
        // Leave out the item this view currently shows
        val filteredList = data.filter { basicItem ->
            val currentItemId = item?.information?.itemId
            // With no current item everything is kept; with current id 42 and data ids [42, 7]
            // only 7 remains.
            currentItemId == null || basicItem.information.itemId != currentItemId
        }
        // An empty result returns before touching the adapter, texts or tracking, so the view
        // keeps whatever it showed before.
        if (!hasItems(filteredList)) {
            return
        }
        // The filtered list is copied into a new ArrayList for the adapter.
        adapter = MultiViewAdapter(ArrayList(filteredList), NearbyStoresClickForwarder(this, 0))
        binding.recyclerView.adapter = adapter
        // Removing first makes repeated setData calls leave exactly one listener attached.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
        // The flag also sets content descriptions, which the other branch leaves unchanged.
        if (isFavoriteReminderFeatureEnabled) {
            binding.titleText.setText(getContext().getText(R.string.discover_similar_items))
            binding.titleText.setContentDescription(getContext().getText(R.string.discover_similar_items_content_description))
            binding.actionButton.setText(getContext().getText(R.string.favorite_all))
            binding.actionButton.setContentDescription(getContext().getText(R.string.favorite_all_content_description))
        } else {
            binding.titleText.setText(getContext().getText(R.string.nearby_stores_title))
            binding.actionButton.setText(getContext().getText(R.string.view_all))
        }
        trackImpressions()
    }

    fun trackImpressions() {
        // Casts adapter.mData back to ArrayList<BasicItem>; this holds because setData builds the
        // adapter from an ArrayList of BasicItem.
        impressionHelper.trackVisibleItems(
            adapter.mData as ArrayList<BasicItem>,
            binding.recyclerView.getLayoutManager() as LinearLayoutManager,
            source,
            null,
            DEFAULT_INDEX, NearbyStoresClickForwarder(this, 1)
        )
    }

    companion object {

        /**
         * Passed to the tracker as the index argument on every call.
         */
        const val DEFAULT_INDEX = 0
    }
}
