/*
 * Declares the suspending reads and writes on full orders: fetch one by id, save, flag for sync,
 * and delete by id, by invitation id or all.
 */
package dao

import com.app.tgtg.model.remote.order.Order

/**
 * The full orders (the orders table).
 */
interface OrderDao {
    suspend fun getOrder(orderId: String): Order?

    suspend fun saveOrder(order: Order)

    suspend fun setNeedsSync(orderId: String, needsSync: Boolean)

    suspend fun delete(orderId: String)

    suspend fun removeAllByInvitationId(invitationId: String)

    suspend fun deleteAll()
}
