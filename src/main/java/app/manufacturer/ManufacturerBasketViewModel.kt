package app.manufacturer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import kotlin.math.min
import kotlinx.coroutines.launch
import payment.PaymentRepository
import discover.rows.BucketType

class ManufacturerBasketViewModel(
    baseItemViewParameters: BaseItemViewParameters,
    private val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
) : BaseItemViewModel(baseItemViewParameters) {

    private val mutableManufacturerItem = MutableLiveData<ManufacturerItem>()
    val manufacturerItem: LiveData<ManufacturerItem> = mutableManufacturerItem

    val mutableAddedState = MutableLiveData<ExtendedPriceSpecification?>()
    val addedState: LiveData<ExtendedPriceSpecification?> = mutableAddedState

    val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /** When the item screen was shown, for its time on screen; 0 once the screen is left. */
    val screenTimer = ScreenTimer()

    class ScreenTimer {
        var startTime: Long = 0L
    }

    fun addItemToBasket(addQuantity: Int, newMaxOrder: Int?, maxOrder: Int) {
        // Nothing is sent until a manufacturer item has loaded; with no item id the call returns
        // without touching loading or addedState.
        val itemId = manufacturerItem.value?.information?.itemId ?: return
        // A null newMaxOrder falls back to maxOrder: newMaxOrder null with maxOrder 5 gives
        // quantity 5.
        val quantity = newMaxOrder.let {
            if (newMaxOrder == null) {
                maxOrder
            } else {
                min(newMaxOrder, maxOrder)
            }
        }
        // Loading is set before the basket request and cleared after it returns; the prices become addedState.
        viewModelScope.launch { checkoutBasket(quantity, addQuantity) }
    }

    /**
     * Settings are read on every call, so a changed flag applies on the next check.
     */
    fun isManufacturerBasketEnabled() = userRepository.getUserSettings().useManufacturerBasketFlow

    /** The payments' repository, under the name that the screen's suspend lambdas read. */
    val contentRepository: PaymentRepository get() = paymentRepository

    /** The id of the item to show, from the screen's ITEM_ID extra; null when it was opened without one. */
    val pendingItemId: String? get() = itemIdExtra()

    /** Cleared as checkout opens, so that the order button can't start it twice. */
    var canCheckout = true

    /** The shown item, under the name that the order button's callbacks read. */
    val item: LiveData<ManufacturerItem> get() = manufacturerItem

    /** Whether items are ordered through the basket (the user's settings). */
    fun isBasketEnabled() = isManufacturerBasketEnabled()

    /** Set once the item was shown as available and reported so. */
    var isPresented = false

    /** Whether the screen is still showing; its back button clears it before leaving. */
    val isActive = MutableLiveData<Boolean>()

    /** The list that the item was opened from, as its impression reports it. */
    fun getTrackingSource(): String? = sourceName()

    /** Reports that [item] was seen on its page. */
    fun trackItemViewed(item: BasicItem, bucketType: BucketType, fillerType: String?) = trackItem(item, bucketType, fillerType)

    /**
     * Loads the item of [pendingItemId] and shows it; the loading view (error) shows while it loads. An item that
     * can't be had, or one of another kind, closes the screen with a short message (loading false).
     */
    suspend fun loadItem() {
        val itemId = pendingItemId ?: return
        val item = itemRepository.fetchItem(itemId).getOrNull() as? ManufacturerItem
        mutableError.value = false
        if (item != null) mutableManufacturerItem.value = item else mutableLoading.value = false
    }

    /** Loads the shown item again (the screen asks when it comes back and [shouldRefresh] is set). */
    fun refreshItem(item: BasicItem?, showLoading: Boolean, trackView: Boolean) {
        shouldRefresh = false
        viewModelScope.launch { loadItem() }
    }
}
