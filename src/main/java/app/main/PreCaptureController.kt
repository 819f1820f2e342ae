package app.main

import app.database.orders.BriefOrderDao
import com.app.tgtg.model.remote.brief.BriefOrder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import util.once.OneShotValue

/**
 * The user's active orders as the main screen knows them: each order that the sync stores or updates is kept as a
 * brief order (the BriefOrder table), and [ordersState] holds the list of them, a new value at each change. Its
 * calls take the continuation as the order coroutine hands it (compiled form).
 */
class PreCaptureController(private val briefOrderDao: BriefOrderDao) {
    val ordersState = MutableStateFlow(OneShotValue(emptyList<BriefOrder>()))

    fun storeOrder(order: BriefOrder, continuation: Continuation<Any?>): Any? = suspend { keep(order, false) }
        .startCoroutineUninterceptedOrReturn(continuation)

    fun updateOrder(order: BriefOrder, continuation: Continuation<Any?>): Any? = suspend { keep(order, true) }
        .startCoroutineUninterceptedOrReturn(continuation)

    /** Adds [order] to the list, or with [replace] puts it in the place of the order of the same id. */
    private suspend fun keep(order: BriefOrder, replace: Boolean) {
        val orders = (ordersState.value.value as List<*>).filterIsInstance<BriefOrder>().toMutableList()
        val index = orders.indexOfFirst { it.orderId == order.orderId }
        if (index >= 0 && replace) orders[index] = order else if (index < 0) orders.add(order)
        briefOrderDao.saveAll(listOf(order))
        ordersState.value = OneShotValue(orders)
    }
}
