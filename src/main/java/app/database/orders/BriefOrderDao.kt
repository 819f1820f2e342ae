/*
 * Every call suspends, so it has to run inside a coroutine, and batches of cached order rows go in
 * and come out whole.
 */
package app.database.orders

import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderState

/**
 * The order list's rows (the BriefOrder table).
 */
interface BriefOrderDao {
    suspend fun saveAll(orders: List<BriefOrder>)

    suspend fun getAll(): List<BriefOrder>

    suspend fun updateState(orderId: OrderId, state: OrderState)

    suspend fun removeAllByInvitationId(invitationId: String)

    suspend fun deleteAll()
}
