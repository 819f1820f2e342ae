package dao

/**
 * The full orders (the orders table).
 */
interface OrderDao {
    suspend fun setNeedsSync(orderId: String, needsSync: Boolean)

    suspend fun delete(orderId: String)

    suspend fun removeAllByInvitationId(invitationId: String)

    suspend fun deleteAll()
}
