package app.database.orders

import tracking.Impression

/**
 * Impressions waiting to be sent (the impressions table).
 */
interface ImpressionDao {
    suspend fun insert(impression: Impression)

    suspend fun getAll(): List<Impression>

    suspend fun deleteAll()
}
