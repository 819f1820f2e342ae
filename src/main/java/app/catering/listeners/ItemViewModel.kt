package app.catering.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch
import app.discover.DiscoverRepository
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import app.discover.UserRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import payment.PaymentRepository

class ItemViewModel(
    val baseItemViewParameters: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
    userRepository: UserRepository,
    val paymentRepository: PaymentRepository
) : BaseItemViewModel(baseItemViewParameters) {

    val mutableItems = MutableLiveData<Any?>()
    /** The catering item shown; item is the same object as mutableItems, not a copy. */
    val item = mutableItems

    /** The loading overlay: shown from the screen's start until the item's load ends. */
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Leaves the screen: true when it was opened without an item id, false (with a short message first) when the
     * item could not be had.
     */
    val showMissingItem = MutableLiveData<Boolean>()

    /** The price of the chosen quantity, which the bottom bar shows. */
    val priceSpecification = MutableLiveData<ExtendedPriceSpecification?>()

    /** Whether the screen is still showing; its back button clears it before leaving. */
    val backState = MutableLiveData<Boolean>()

    /** The id of the item shown, from the screen's ITEM_ID extra; null when it was opened without one. */
    fun itemId(): String? = baseItemViewParameters.savedStateHandle.get<ItemId>("ITEM_ID")?.value

    /** Loads the shown item again (the screen asks when it comes back and shouldRefresh is set); a failure keeps it. */
    fun loadItem(current: BasicItem?, showLoading: Boolean, trackView: Boolean) {
        shouldRefresh = false
        val itemId = itemId() ?: return
        viewModelScope.launch { itemRepository.fetchItem(itemId).onSuccess { item.value = it } }
    }

    /** The names that the item's load (ContactUsSuspendLambda case 23) reads and sets. */
    fun getItemId(): String? = itemId()
    val discoverRepository: DiscoverRepository get() = itemRepository
    val loading: MutableLiveData<Boolean> get() = showLoading
    val cateringItem: MutableLiveData<Any?> get() = mutableItems
    var itemLoaded = false

    /** A load failed (true when an item is already shown): the same flag as [showMissingItem], whose handler leaves. */
    val showError: MutableLiveData<Boolean> get() = showMissingItem

    fun getCurrentItem(): Any? = mutableItems.value
}
