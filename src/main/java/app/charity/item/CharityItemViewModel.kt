/*
 * Holds the state of a charity item screen in three observable flows (item, loading, error) and
 * sends analytics events built from the current item. On creation it reads the user id from the
 * navigation route and flags an error when that id is empty. It then sets loading and launches a
 * coroutine in viewModelScope. trackItemEvent reads the item that the flow holds at call time, so
 * before an item is set, every lookup through the item passes null.
 */
package app.charity.item

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.charity.navigation.CharityItemRoute
import app.coroutine3.MultiStepCoroutine
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.experiment.DateFormatter
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreatePickupInterval
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import com.app.tgtg.model.remote.item.response.CharityItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CharityItemViewModel(
    val baseItemViewParameters: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
    private val userRepository: UserRepository
) : BaseItemViewModel(baseItemViewParameters) {

    /**
     * Starts as null and stays null until an item is set.
     */
    private val _itemFlow = MutableStateFlow<CharityItem?>(null)
    val itemFlow = _itemFlow
    /**
     * Starts as true, so the screen begins in the loading state.
     */
    private val _loadingFlow = MutableStateFlow<Boolean?>(true)
    val loadingFlow = _loadingFlow
    /**
     * Null here means no error has been decided yet, as distinct from false.
     */
    private val _errorFlow = MutableStateFlow<Boolean?>(null)
    val errorFlow = _errorFlow

    fun trackItemEvent(event: TrackingEvent) {
        val item = itemFlow.value
        // Quantities are summed as Long and then narrowed to Int, so products of 2 and 3 give 5.
        // Category keys "a" and "b" become "a,b". The collection-instructions value is null when
        // collectionInfo is missing.
        val trackingProperties = mapOf(
            TrackingKey.ITEM_ID to AnalyticsValue(item?.information?.itemId),
            TrackingKey.ITEM_TYPE to AnalyticsValue(getItemTypeName(item)),
            TrackingKey.DONATION_NUMBER_OF_ITEMS to AnalyticsValue(item?.information?.products?.sumOf { product -> product.quantity.toLong() }?.toInt()),
            TrackingKey.DONATION_FOOD_CATEGORIES to AnalyticsValue(item?.information?.categories?.joinToString(separator = ",", transform = { category -> category.key })),
            TrackingKey.DONATION_COLLECTION_INSTRUCTIONS to AnalyticsValue((item?.information?.collectionInfo?.isNotEmpty())),
            TrackingKey.DONATION_WINDOW_LENGTH to AnalyticsValue(item?.getOrCreatePickupInterval()?.pickupWindowLength),
            TrackingKey.DONATION_COLLECTION_START_TIME to AnalyticsValue(DateFormatter.formatTime(
            item?.getOrCreatePickupInterval()?.intervalStart)),
        )
        this.trackEvent(event, trackingProperties)
    }

    // Read from the navigation route arguments on every call
    fun getUserId(): String = baseItemViewParameters.savedStateHandle.toRoute<CharityItemRoute>().userId

    init {
        // An empty user id only raises the error flag; init still sets loading and launches the
        // coroutine.
        if(getUserId().isEmpty()) errorFlow.value = true
        _loadingFlow.value = true
        viewModelScope.launch(block = MultiStepCoroutine(this, null, 8))
    }


}
