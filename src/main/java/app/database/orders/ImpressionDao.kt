package app.database.orders

import androidx.room.RoomDatabase
import tracking.Impression

/**
 * Impressions waiting to be sent (the impressions table).
 */
interface ImpressionDao {
    /** The database that holds the table (the saved cards' deletion runs its statement there too). */
    val database: RoomDatabase

    suspend fun insert(impression: Impression)

    suspend fun getAll(): List<Impression>

    suspend fun deleteAll()
}
