/*
 * Clears the ResumePaymentData table with a single DELETE on a writable connection inside a
 * transaction. It declares no required converters.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.orders.ResumePaymentDao
import kotlin.reflect.KClass

class ResumePaymentDao_Impl(val database: RoomDatabase) : ResumePaymentDao {
  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM ResumePaymentData").use { it.step() }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
