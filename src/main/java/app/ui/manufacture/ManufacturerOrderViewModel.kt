package app.ui.manufacture

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.app.tgtg.model.remote.OrderId
import coroutines.CoroutineLauncher
import app.database.orders.BriefOrderConverters
import app.coroutines.DispatcherProvider
import flow.EventFlow
import flow.FlowUtils
import flow.ReadOnlyStateFlow
import app.checkout.OrderFlowContinuation
import app.tasks.OrderRepository
import tracking.EventTrackingManager
import users.UserRepository

class ManufacturerOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val daoBriefOrder: BriefOrderConverters,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * The value is null until an order has been loaded.
     */
    val orderState = FlowUtils.stateFlow(null)
    val orderStateFlow = ReadOnlyStateFlow(orderState)

    /**
     * Screens observe events only through eventFlow, the wrapper built on the next line.
     */
    val eventChannel = FlowUtils.sharedFlow(0, 0, null, 6)
    val eventFlow = EventFlow(eventChannel)

    /**
     * This starts true, so the screen shows loading before the first load finishes.
     */
    val loadingState = FlowUtils.stateFlow(true)
    val loadingFlow = ReadOnlyStateFlow(loadingState)

    val errorState = FlowUtils.stateFlow(null)
    val errorFlow = ReadOnlyStateFlow(errorState)

    val refreshState = FlowUtils.stateFlow(true)
    val refreshFlow = ReadOnlyStateFlow(refreshState)

    fun loadOrder(orderId: OrderId) {
        // The load runs in viewModelScope, so it is cancelled when this view model is cleared.
        CoroutineLauncher.launch(viewModelScope, null, null, OrderFlowContinuation(this, orderId, null, 3), 3)
    }
}
