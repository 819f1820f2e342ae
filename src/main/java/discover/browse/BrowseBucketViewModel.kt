/*
 * Loads one discover bucket for a search term and publishes the outcome through LiveData. search
 * raises the loading flag and launches loadBucket in viewModelScope. loadBucket posts the bucket
 * when it has items and clears loading after a delay; otherwise it goes to showError, which clears
 * loading and raises the message flag. toggleFavorite sends a favourite change without waiting for
 * its result. Each public LiveData is the same object as its Mutable twin.
 */
package discover.browse

import app.discover.DiscoverRepository
import app.discover.EventRepository
import app.experiment.ExperimentManager
import app.evdebex.model.FavouriteWidgetRepository
import tracking.EventTrackingManager
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.response.BasicItem
import app.item.ui.getOrCreateStoreInformation

class BrowseBucketViewModel(
	val itemRepository: DiscoverRepository,
	val eventRepository: EventRepository,
	val eventTrackingManager: EventTrackingManager,
	val favouriteWidgetRepository: FavouriteWidgetRepository,
	val experimentManager: ExperimentManager,
) : ViewModel() {
	/**
	 * Keeps the last term given to search, including null or empty ones.
	 */
	var searchTerm: String? = null
	val bucketsMutable = MutableLiveData<DiscoverBucket>()
	val buckets: MutableLiveData<DiscoverBucket> = bucketsMutable
	val loadingMutable = MutableLiveData<Boolean>()
	val loading: MutableLiveData<Boolean> = loadingMutable
	val messageMutable = MutableLiveData<Boolean>()
	val message: MutableLiveData<Boolean> = messageMutable
	val extraMutable = MutableLiveData<Boolean>()
	val extra: MutableLiveData<Boolean> = extraMutable
	
	suspend fun loadBucket(filterType: String) {
		val result = itemRepository.fetchSingleBucketWithLocation(BucketFillerType(filterType), null, true)
		result.onSuccess { response ->
			val bucket = (response as DiscoverSingleBucketResponse).bucket
			// A null bucket and a bucket with null or empty items are both treated as an error.
			if (!bucket?.items.isNullOrEmpty()) {
				bucket?.let { bucketsMutable.postValue(it); }
				val h = Handler(Looper.getMainLooper())
				// The bucket is posted first, and loading turns false 500 ms later on the main
				// looper, so the loader hides after the list has been delivered.
				h.postDelayed({ loadingMutable.postValue(false) }, 500)
			} else {
				showError()
			}
		}
		// On failure, loading is cleared before a CancellationException is rethrown, so the loader
		// hides even on cancel. Any other failure raises the error message.
		result.exceptionOrNull()?.let {
			loadingMutable.postValue(false)
			if (it is CancellationException) throw it
			showError()
		}
	}
	
	fun showError() {
		// postValue lets this run from any thread, including the coroutine in loadBucket.
		loadingMutable.postValue(false)
		messageMutable.postValue(true)
	}
	
	/** Sends the item's favourite state, which its caller has already flipped. */
	fun toggleFavorite(item: BasicItem) {
		viewModelScope.launch {
			// Sends item.favorite as it stands. The store id comes from
			// getOrCreateStoreInformation on the item.
			itemRepository.setFavorite(item.information.itemId, item.favorite, item.getOrCreateStoreInformation().storeId)
		}
	}

	fun search(term: String?) {
		searchTerm = term
		// A null or empty term never reaches the repository and shows the error instead.
		if (term.isNullOrEmpty()) showError() else {
			// Loading is posted before the coroutine starts, so it is already true by the time
			// loadBucket might clear it.
			loadingMutable.postValue(true)
			viewModelScope.launch {
				loadBucket(term)
			}
		}
	}
}
