package discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.DiscoverRepository
import app.discover.EventRepository
import app.discover.UserRepository
import com.app.tgtg.model.remote.item.response.BasicItem
import discover.rows.DiscoverRow
import discover.rows.DiscoverSection
import kotlinx.coroutines.launch
import analytics.screens.TrackingKey
import tracking.EventTrackingManager
import tracking.Impression
import tracking.TrackingEvent

/**
 * The discover feed (the home tab): the sections of buckets that [repository] loads from the backend, and their
 * rows as one list for the feed's adapter.
 */
class DiscoverViewModel(
    val repository: DiscoverRepository,
    val settingsRepository: UserRepository,
    val analyticsTracker: EventTrackingManager,
    private val eventRepository: EventRepository,
) : ViewModel() {
    private val sections = ArrayList<DiscoverSection>()

    /** The rows of every section, in order, after each load that succeeded. */
    val rows = MutableLiveData<List<DiscoverRow>>()

    /** True while a load that shows its progress runs. */
    val loading = MutableLiveData(false)

    fun sections(): ArrayList<DiscoverSection> = sections

    /** The items seen on the feed (its adapter's impressionConsumer, DiscoverCallback kind 7), queued to be sent. */
    val impressionTracker = ImpressionTracker()

    inner class ImpressionTracker {
        fun track(impression: Impression) = eventRepository.trackImpression(impression)
    }

    /** A heart tapped on the feed: the item's favourite state turned at the backend, then its flag, and the feed fetched again. */
    fun toggleFavorite(item: BasicItem) {
        viewModelScope.launch {
            repository.toggleFavorite(item).onSuccess {
                item.favorite = !item.favorite
                load(false, false)
            }
        }
    }

    /** Tracks an action on the feed's popups and sheets (the referral popup, the loyalty card), with where it came from. */
    fun onSectionFirstAccess(event: TrackingEvent, key: TrackingKey, value: String?) = analyticsTracker.track(event, key, value)

    /**
     * Loads the buckets: an [interactive] load always asks the backend, another one takes the repository's cached
     * section while it is fresh. [showLoading] shows the load's progress.
     */
    fun load(interactive: Boolean, showLoading: Boolean) {
        if (showLoading) loading.value = true
        viewModelScope.launch {
            val section = repository.loadDiscoverBuckets(interactive, emptyList()).first
            if (section != null) {
                sections.clear()
                sections.add(section)
                rows.value = sections.flatMap { it.rows }
            }
            loading.value = false
        }
    }
}
