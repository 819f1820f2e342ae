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

    val errorState = MutableStateFlow<Any?>(null)
    val error = errorState.asStateFlow()

    val refreshState = MutableStateFlow(true)
    val refreshFlow = refreshState.asStateFlow()

    fun loadOrder(orderId: OrderId) {
        // The load runs in viewModelScope, so it is cancelled when this view model is cleared.
        CoroutineLauncher.launch(viewModelScope, null, null, OrderFlowContinuation(this, orderId, null, 3), 3)
    }
}
