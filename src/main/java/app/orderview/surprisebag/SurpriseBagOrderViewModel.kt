package app.orderview.surprisebag

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Surprise Bag order's screen: the order as the backend last gave it ([orderState]), whether it is loading,
 * and the screen's one-off events ([uiEvents]: a load that failed, as its Throwable).
 */
class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
) : ViewModel() {

    /** The order shown; [flow] holds null until it has loaded. */
    class OrderHolder(val flow: MutableStateFlow<Order?>)

    val orderState = OrderHolder(MutableStateFlow(savedStateHandle.get<Order>("ORDER")))
    /** The order shown, as the screen's lambdas read it. */
    val order: MutableStateFlow<Order?> get() = orderState.flow
    val loading = MutableStateFlow(false)
    val uiEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** The item that the user opened from this order, and whether a sheet is open over the order. */
    var selectedItemId: ItemId? = null
    val sheetOpen = MutableStateFlow(false)

    /** Whether the order's info dialog, its bottom sheet (with [bottomSheetContent]) and its banner show. */
    val showInfoDialog = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val showBottomSheet = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    var bottomSheetContent: Any? = null
    val showBanner = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Loads the order [orderId]; the order shown stays as it was when the load fails. */
    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            loading.value = true
            orderRepository.fetchOrder(orderId)
                .onSuccess { orderState.flow.value = it }
                .onFailure { uiEvents.emit(it) }
            loading.value = false
        }
    }

    fun setOrder(order: Order?) {
        orderState.flow.value = order
    }

    fun selectItem(itemId: ItemId) {
        selectedItemId = itemId
    }

    fun closeSheet() {
        sheetOpen.value = false
    }
}
