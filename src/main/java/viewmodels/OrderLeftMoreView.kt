package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.DiscoverRepository
import app.discover.EventRepository
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import kotlinx.coroutines.launch
import tracking.Impression

/**
 * The flash sales' list (FlashSalesListActivity): loads the discover feed's bucket of the filler type asked for from
 * the backend; [bucket] gets it, [loading] tells while it loads, and [finishResult] false when it can't be had (the
 * screen says so and closes).
 */
class OrderLeftMoreView(
    val discoverRepository: DiscoverRepository,
    eventRepository: EventRepository,
) : ViewModel() {
    val bucket = MutableLiveData<DiscoverBucket?>()
    val loading = MutableLiveData<Boolean>()
    val finishResult = MutableLiveData<Boolean>()
    val tracker = Tracker(eventRepository)

    fun load(config: BucketFillerType) {
        loading.value = true
        viewModelScope.launch {
            val result = discoverRepository.fetchSingleBucketWithLocation(config, null, false)
            loading.value = false
            val loaded = (result.getOrNull() as DiscoverSingleBucketResponse?)?.bucket
            if (loaded?.items.isNullOrEmpty()) finishResult.value = false else bucket.value = loaded
        }
    }

    /** Queues the flash sales seen on the list as impressions to be sent. */
    class Tracker(private val eventRepository: EventRepository) {
        fun track(impression: Impression) = eventRepository.trackImpression(impression)
    }
}
