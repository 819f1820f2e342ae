package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class OrderDao_Impl(val database: RoomDatabase) : OrderDao {
  override suspend fun setNeedsSync(orderId: String, needsSync: Boolean): Unit =
      performSuspending(database, false, true) { _connection ->
    _connection.prepare("UPDATE orders SET needsSync = ? WHERE orderId = ?").use { _stmt ->
      _stmt.bindLong(1, if (needsSync) 1L else 0L)
      _stmt.bindText(2, orderId)
      _stmt.step()
    }
  }

  override suspend fun delete(orderId: String): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM orders WHERE orderId = ?").use { _stmt ->
      _stmt.bindText(1, orderId)
      _stmt.step()
    }
  }

  override suspend fun removeAllByInvitationId(invitationId: String): Unit =
      performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM orders WHERE invitationId = ?").use { _stmt ->
      _stmt.bindText(1, invitationId)
      _stmt.step()
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM orders").use { it.step() }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
