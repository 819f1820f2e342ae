package app.orderview.surprisebag

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.tasks.RedeemWorker
import events.CancelFailureEvent
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Surprise Bag order's screen: the order as the backend last gave it ([orderState]), whether it is loading,
 * and the screen's one-off events ([uiEvents]: a call that failed, as its Throwable; a collection that the backend
 * refused, as its RedeemState; a refused cancellation, as a CancelFailureEvent).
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

    /** The state of the order shown, as the last cancellation or reload left it. */
    val orderStatus = MutableStateFlow(orderState.flow.value?.state)

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun updateOrderState(state: OrderState) {
        orderStatus.value = state
    }

    fun handleError(error: Throwable) {
        uiEvents.tryEmit(error)
    }

    /** The backend's answer to a cancellation: a cancelled order loads again; a refusal shows, and the order reloads. */
    suspend fun handleCancelOrderState(state: CancelOrderState, order: Order) {
        if (state == CancelOrderState.SUCCESS) {
            updateOrderState(OrderState.CANCELLED)
        } else {
            uiEvents.emit(CancelFailureEvent("CANCEL_FAILED_$state"))
        }
        CancelOrderLambda(this, order, 1).invoke()
    }

    /**
     * Collects the order shown (the swipe's end): the backend marks it redeemed and it loads again; a refusal
     * shows as its RedeemState. A redemption that can't reach the backend counts as done and RedeemWorker sends
     * it, with the time of the swipe, once it can.
     */
    fun collectOrder() {
        val order = order.value ?: return
        val redeemedAt = Instant.now().toString()
        viewModelScope.launch {
            setLoading(true)
            orderRepository.redeemOrder(order.orderId.value, RedeemOrderRequest(redeemedAt))
                .onSuccess { if (it.state == RedeemState.SUCCESS) CancelOrderLambda(this@SurpriseBagOrderViewModel, order, 1).invoke() else uiEvents.emit(it.state ?: it) }
                .onFailure {
                    if (it !is IOException) return@onFailure handleError(it)
                    WorkManager.getInstance(orderRepository.context).enqueue(OneTimeWorkRequestBuilder<RedeemWorker>()
                        .setInputData(workDataOf(RedeemWorker.KEY_ORDER_ID to order.orderId.value, RedeemWorker.KEY_REDEEMED_AT to redeemedAt)).build())
                    setOrder(order.copy(state = OrderState.REDEEMED))
                }
            setLoading(false)
        }
    }

    fun selectItem(itemId: ItemId) {
        selectedItemId = itemId
    }

    fun closeSheet() {
        sheetOpen.value = false
    }
}
