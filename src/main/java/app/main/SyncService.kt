package app.main

import app.discover.UserRepository
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.brief.BriefOrder
import coroutines.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/**
 * The main screen's sync of the user's active orders: it fetches them and has the view model's orders controller
 * keep each one (OrderIterationCoroutine kind 0). A fetch that fails keeps what was there.
 */
class SyncService(
    private val viewModel: OrderSyncRepository,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) {
    fun sync(continuation: Continuation<Any?>): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun run() {
        val orders = orderRepository.fetchCurrentOrders().getOrNull()?.orders ?: return
        val userId = userRepository.currentUser().userId?.let(::UserId)
        val briefOrders = ArrayList(orders.map { BriefOrder.orderToBriefOrder(userId, it) })
        coroutineScope { CoroutineLauncher.launch(this, null, null, OrderIterationCoroutine(briefOrders, viewModel, null, 0), 3) }
    }
}
