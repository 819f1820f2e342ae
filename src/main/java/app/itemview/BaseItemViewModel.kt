package app.itemview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import discover.rows.BucketType

/**
 * Base of the item screens' view models (item view, catering, parcel, basket, charity item, flash
 * sale): holds the shared parameters and reports the screens' events through their tracker.
 */
abstract class BaseItemViewModel(private val parameters: BaseItemViewParameters) : ViewModel() {

    /** Set once the shown item can be ordered. */
    var isPurchasable: Boolean = false

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>? = null) {
        parameters.eventTrackingManager.trackEvent(event, properties)
    }

    /** The filler type of the list that the item was opened from (the screen's FILLER_TYPE extra); null when none. */
    fun sourceName(): String? = parameters.savedStateHandle.get<String>("FILLER_TYPE")

    /** The screen's extras (its saved state's values), for the new item view that it hands over to. */
    fun createBundle(): Bundle = parameters.savedStateHandle.let { state ->
        bundleOf(*state.keys().map { it to state.get<Any?>(it) }.toTypedArray())
    }

    /** Reports that the item was seen: an impression in [bucketType], with the list's [fillerType], queued to be sent. */
    fun trackItem(item: BasicItem, bucketType: BucketType, fillerType: String?) {
        parameters.eventRepository.trackImpression(parameters.impressionHelper.buildTrackingEvent(item, bucketType, fillerType))
    }

    /** Set when the screen should load its item again as it comes back. */
    var shouldRefresh: Boolean = false

    /** The id of the item that the screen was opened with (its ITEM_ID extra); null when none. */
    fun itemIdExtra(): String? = parameters.savedStateHandle.get<ItemId>("ITEM_ID")?.value
}
