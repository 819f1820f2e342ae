package app.ui.manufacture

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.app.tgtg.model.remote.OrderId
import coroutines.CoroutineLauncher
import app.database.orders.BriefOrderDao
import app.coroutines.DispatcherProvider
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.order.OrderRatingItem
import tracking.TrackingEvent
import app.checkout.OrderFlowContinuation
import app.tasks.OrderRepository
import tracking.EventTrackingManager
import app.discover.UserRepository

class ManufacturerOrderViewModel(
    val savedState: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTracking: EventTrackingManager,
    val briefOrderDao: BriefOrderDao,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * The value is null until an order has been loaded.
     */
    @JvmField
    val orderState = MutableStateFlow<Order?>(null)
    val orderStateFlow = orderState.asStateFlow()

    /**
     * Screens observe events only through eventFlow, the wrapper built on the next line.
     */
    val eventChannel = MutableSharedFlow<Any?>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * This starts true, so the screen shows loading before the first load finishes.
     */
    val loadingState = MutableStateFlow(true)
    val loadingFlow = loadingState.asStateFlow()

    /** The order's state after a cancellation that the backend took (OrderFlowContinuation); OrderStateCollector kind 1 follows it. */
    val errorState = MutableStateFlow<Any?>(null)
    val errorFlow = errorState.asStateFlow()

    /** A call that failed (the rating's submission), which the screen shows as an error. */
    val failureState = MutableStateFlow<Any?>(null)
    val error = failureState.asStateFlow()

    val refreshState = MutableStateFlow(true)
    val refreshFlow = refreshState.asStateFlow()

    /** The held order as the screen's tracking watches it. */
    val restaurantState = orderStateFlow
    val isLoading = loadingFlow

    /** Whether the user's settings show the delivery options, which the order's details then show. */
    val uiState = MutableStateFlow(userRepository.settings().showDeliveryOptions).asStateFlow()

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>) = eventTracking.track(event, properties)

    /** An action in the order's details, reported as [event] with its [key] and [value]. */
    fun onOrderAction(event: TrackingEvent, key: TrackingKey, value: Any?) = eventTracking.track(event, key, value)

    /** Reloads the order that the survey is about, so that it shows whether it can still be rated. */
    fun loadSurvey() {
        orderState.value?.let { loadOrder(it.orderId) }
    }

    /** Sends the user's rating of the order; a failure is shown as the screen's error. */
    fun submitRating(orderId: OrderId, orderRatingItem: OrderRatingItem) {
        viewModelScope.launch {
            apiService.rateOrderItem(orderId.value, orderRatingItem)
                .onSuccess { loadOrder(orderId) }
                .onFailure { failureState.value = it }
        }
    }

    /** Cancels the held order (the confirmation dialog's answer). */
    fun cancelEntry() {
        val order = orderState.value ?: return
        CoroutineLauncher.launch(viewModelScope, null, null, OrderFlowContinuation(this, order, null, 4), 3)
    }

    fun loadOrder(orderId: OrderId) {
        // The load runs in viewModelScope, so it is cancelled when this view model is cleared.
        CoroutineLauncher.launch(viewModelScope, null, null, OrderFlowContinuation(this, orderId, null, 3), 3)
    }
}
