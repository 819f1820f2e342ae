/*
 * Room's implementation of BiodataDao over the biodata table, which stores an id with its secret
 * text. Each method runs through performSuspending on the given database: inserts and deletes as
 * writes in a transaction, and the secret lookup as a read outside one. getSecret and delete pass
 * their id to DatabaseActionFunction instead of holding their SQL here.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.orders.BiodataDao
import app.ui.compose.DatabaseActionFunction
import com.app.tgtg.model.local.BioData
import kotlin.reflect.KClass

class BiodataDao_Impl(val database: RoomDatabase) : BiodataDao {
  val insertAdapter: EntityInsertAdapter<BioData> = object : EntityInsertAdapter<BioData>() {
    // INSERT OR REPLACE: a row that clashes on a unique key is replaced instead of making the
    // insert fail.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: BioData) {
      // Both values are bound as non-null text to the 1-based placeholders, in the column order
      // above.
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.secret)
    }
  }

  override suspend fun insert(bioData: BioData): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, bioData)
  }

  /**
   * Read-only and outside a transaction. The function's result is cast to String.
   */
  override suspend fun getSecret(id: String): String =
      performSuspending(database, true, false, DatabaseActionFunction(id, 6)) as String

  override suspend fun delete(id: String) {
    performSuspending(database, false, true, DatabaseActionFunction(id, 5))
  }

  /**
   * Deletes every row in one statement. use closes the statement afterwards.
   */
  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM biodata").use { it.step() }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
