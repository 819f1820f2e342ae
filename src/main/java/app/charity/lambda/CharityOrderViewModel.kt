/*
 * Loads a charity order by id when created, and otherwise starts a separate coroutine. Loading,
 * collecting and cancelling each run as coroutines on viewModelScope. Screen events go through the
 * inherited uiChannel, which is exposed as eventFlow, and a support request opens the charity
 * contact screen with the current order id. Cancelling goes through charityRepository and then
 * reloads through the overridden loadOrder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charity.lambda

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.ZoomSessionConfig
import app.checkout.ZoomSessionConfig as SuspendLambda2
import app.coroutine4.NotificationSettingsRepository
import app.database.orders.BriefOrderConverters
import app.discover.UserRepository
import kotlinx.coroutines.flow.receiveAsFlow
import app.item.ui2.CharityRepository
import app.tasks.OrderRepository
import tracking.EventTrackingManager
import app.ui.itemcard.OrderViewModel
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CharityOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository,
    orderRepository: OrderRepository,
    userRepository: UserRepository,
    notificationRepository: NotificationSettingsRepository,
    eventTrackingManager: EventTrackingManager,
    daoBriefOrder: BriefOrderConverters
) : OrderViewModel(
    savedStateHandle, orderRepository, userRepository, notificationRepository,
    eventTrackingManager, daoBriefOrder
) {

    val stateFlow = MutableStateFlow<Any?>(null).asStateFlow()
    /**
     * receiveAsFlow hands each channel element to only one collector, so a second collector would
     * split the events between them.
     */
    val eventFlow = uiChannel.receiveAsFlow()

    init {
        loadOrderId()?.let { loadOrder(it,) }

        if (loadOrderId() == null) {
            viewModelScope.launch(block = SuspendLambda2(this, null, 3))
        }
    }

    override fun loadOrder(orderId: OrderId) {
        viewModelScope.launch(block = ZoomSessionConfig(this, orderId, null, 16))
    }

    fun collectOrder() {
        // collectOrder does nothing until orderState holds an order.
        val order = orderState.order.value as Order?
        if (order != null) {
            viewModelScope.launch(block = ZoomSessionConfig(this, order, null, 15))
        }
    }

    /** A charity order's help is the charity's contact form about that order (as CharityOrderActions 2 opens it). */
    override fun openSupport() {
        val orderId = orderId()?.value
        // trySend does not suspend, and the extra is null when no order id is known.
        uiChannel.trySend { it.startActivity(Intent(it, CharityContactUsActivity::class.java).putExtra("ORDER_ID", orderId)) }
    }

    /** A charity order is cancelled through the charity API, which loads it again. */
    override fun cancelOrder() {
        val orderId = orderId() ?: return
        viewModelScope.launch {
            isLoading.value = true
            // A null result skips the reload. Because loadOrder only launches another coroutine,
            // isLoading goes back to false before the reload finishes.
            if (charityRepository.cancelOrder(orderId.value) != null) loadOrder(orderId)
            isLoading.value = false
        }
    }
}
