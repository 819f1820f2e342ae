/*
 * Holds the delivery feed's state and loads manufacturer items and basket prices, publishing
 * results through LiveData that the fragment observes. search posts a loading flag, fetches items
 * on the IO dispatcher and records the available and sold-out counts. It then posts the items or a
 * mapped error and clears the flag. sendBasket posts the priced basket or a generic error. The
 * basket is restored for the current user at construction, and the search query is read back from
 * the saved state.
 */
package app.delivery.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle

import analytics.screens.TrackingKey

import app.coroutines.DispatcherProvider
import app.discover.DiscoverRepository
import app.discover.EventRepository
import app.discover.UserRepository
import app.location.LocationServiceException
import app.network.ApiService
import tracking.EventTrackingManager
import tracking.TrackingEvent

import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.SortingChoice
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response

import kotlinx.coroutines.launch

import java.net.ConnectException
import java.net.UnknownHostException

import util.once.OneShotValue

class ManufacturerItemsViewModel(
    @JvmField val itemRepository: DiscoverRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val eventTrackingManager: EventTrackingManager,
    @JvmField val eventRepository: EventRepository,
    @JvmField val apiService: ApiService,
    @JvmField val dispatcherProvider: DispatcherProvider,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    @JvmField
    val itemsLiveData = MutableLiveData<OneShotValue?>()

    @JvmField
    val isLoadingLiveData = MutableLiveData<Boolean>()

    @JvmField
    val errorListener = MutableLiveData<OneShotValue?>()

    @JvmField
    val basketListener = MutableLiveData<OneShotValue?>()

    @JvmField
    val openProductPage = MutableLiveData<OneShotValue?>()

    /**
     * Declared before basketManager because that initializer reads it, and Kotlin initialises
     * properties in declaration order.
     */
    @JvmField
    val userId: String = userRepository.getUserId().toString()

    /**
     * Restores this user's saved basket using the item limit from settings; when nothing is
     * restored, a new basket keyed by the user id is used.
     */
    @JvmField
    var basketManager: BasketManager =
        BasketManager().restoreBasketManager(this.userId, getBasketItemsLimit()) ?: BasketManager(basketKey = this.userId)

    /**
     * Empty when the saved state has no SEARCH_QUERY entry.
     */
    @JvmField
    var currentSearchQuery: String = savedStateHandle.get<String>("SEARCH_QUERY").orEmpty()

    @JvmField
    var lastSearchQuery: String? = null

    @JvmField
    var soldOutItemCount: Int = 0

    @JvmField
    var availableItemCount: Int = 0

    @JvmField
    var sortingChoice: SortingChoice? = null

    /** The feed section that the category carousel picked, for the feed to scroll to (BasketBannerHandler kind 3). */
    @JvmField
    val selectedCategory = MutableLiveData<String>()

    fun selectCategory(categoryId: String) {
        selectedCategory.value = categoryId
    }

    fun getUserIdString(): String = userRepository.getUserId().toString()

    fun getBasketItemsLimit(): Int = userRepository.getSettings().manufacturerBasketItemsLimit

    /**
     * search performs this same reset after a failed fetch.
     */
    fun resetItemTimestamp() {
        itemRepository.lastUpdatedAt = 0L
    }

    fun trackEvent(event: TrackingEvent, trackingProperties: Map<TrackingKey, *>) {
        eventTrackingManager.track(event, trackingProperties)
    }

    /** Prices the basket with the server; the answer, or the error, goes to the feed's basket banner. */
    fun sendBasket(request: BasketRequest) {
        // The failure cause is not inspected: every failure becomes GenericErrors.Generic.
        viewModelScope.launch {
            itemRepository.getBasket(request)
                .onSuccess { basketListener.postValue(OneShotValue(it)) }
                .onFailure { errorListener.postValue(OneShotValue(GenericErrors.Generic)) }
        }
    }

    fun search(searchQuery: String) {
        // Posted before the coroutine starts, so the indicator can show before the request is even
        // built.
        isLoadingLiveData.postValue(true)
        val ioDispatcher = dispatcherProvider.io
        // Runs on the IO dispatcher, which is why every LiveData update here uses postValue.
        viewModelScope.launch(ioDispatcher) {
            try {
                val request = ManufacturerItemsV2Request(
                    ManufacturerItemsV2Request.knownGroupTypes,
                    ManufacturerItemsV2Request.knownElementTypes,
                    ManufacturerItemsV2Request.knownActionTypes,
                    searchQuery,
                )
                @Suppress("UNCHECKED_CAST")
                val itemsResult = itemRepository.fetchManufacturerItems(request) as Result<ManufacturerItemsV2Response>
                // The counts are set before the items are posted, so they belong to the same
                // response the observer receives.
                itemsResult.onSuccess { itemsResponse ->
                    availableItemCount = itemsResponse.eventData.availableItemCount
                    soldOutItemCount = itemsResponse.eventData.soldOutItemCount
                    itemsLiveData.postValue(OneShotValue(itemsResponse))
                }
                // A failed Result resets the repository's lastUpdatedAt and maps
                // UnknownHostException or ConnectException to Offline and anything else to
                // Generic.
                val failure = itemsResult.exceptionOrNull()
                if (failure != null) {
                    itemRepository.lastUpdatedAt = 0L
                    errorListener.postValue(
                        OneShotValue((failure as? UnknownHostException)?.let { GenericErrors.Offline }
                            ?: (failure as? ConnectException)?.let { GenericErrors.Offline }
                            ?: GenericErrors.Generic),
                    )
                }
                // Reached both on success and on a failed Result.
                isLoadingLiveData.postValue(false)
            } catch (e: Throwable) {
                isLoadingLiveData.postValue(false)
                errorListener.postValue(
                    OneShotValue((e as? UnknownHostException)?.let { GenericErrors.Offline }
                        ?: (e as? LocationServiceException)?.let { GenericErrors.LocationServiceNotAvailable }
                        ?: (e as? ConnectException)?.let { GenericErrors.Offline }
                        ?: GenericErrors.Generic),
                )
            }
        }
    }
}
