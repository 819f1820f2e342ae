package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.orders.BiodataDao
import com.app.tgtg.model.local.BioData
import kotlin.reflect.KClass

class BiodataDao_Impl(val database: RoomDatabase) : BiodataDao {
  val insertAdapter: EntityInsertAdapter<BioData> = object : EntityInsertAdapter<BioData>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: BioData) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.secret)
    }
  }

  override suspend fun insert(bioData: BioData): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, bioData)
  }

  override suspend fun getSecret(id: String): String = performSuspending(database, true, false) { _connection ->
    _connection.prepare("SELECT secret FROM biodata WHERE id = ?").use { _stmt ->
      _stmt.bindText(1, id)
      if (!_stmt.step()) {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
      }
      _stmt.getText(0)
    }
  }

  override suspend fun delete(id: String): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM biodata WHERE id = ?").use { _stmt ->
      _stmt.bindText(1, id)
      _stmt.step()
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM biodata").use { it.step() }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
