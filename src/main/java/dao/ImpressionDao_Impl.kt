/*
 * Stores tracked impressions in the impressions table, reads them back and clears them, each call
 * running through performSuspending on the given database. insertAdapter holds the INSERT
 * statement and binds one Impression's fields by position. insert hands it a writable connection
 * inside a transaction, getAll rebuilds Impressions row by row on a read-only connection, and
 * deleteAll empties the table. Wrapped values are stored as text: itemId by its value and
 * bucketType by its enum name.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.orders.ImpressionDao
import com.app.tgtg.model.remote.ItemId
import discover.rows.BucketType
import kotlin.reflect.KClass
import tracking.Impression

class ImpressionDao_Impl(override val database: RoomDatabase) : ImpressionDao {
  val insertAdapter: EntityInsertAdapter<Impression> = object : EntityInsertAdapter<Impression>() {
    override fun createQuery(): String =
        "INSERT INTO `impressions` (`eventId`,`timestamp`,`timeZone`,`itemId`,`bucketType`,`itemsAvailable`,`fillerType`,`bucketPosition`,`itemPosition`,`coverPictureId`,`logoPictureId`,`referenceId`,`platform`,`appVersion`,`storeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Positions 1 to 15 follow the column list in createQuery. Nullable fields go through
    // bindTextOrNull, so a null becomes SQL NULL; Int fields are widened to Long because SQLite
    // integers bind as longs.
    override fun bind(statement: SQLiteStatement, entity: Impression) {
      statement.bindText(1, entity.eventId)
      statement.bindText(2, entity.timestamp)
      statement.bindText(3, entity.timeZone)
      statement.bindText(4, entity.itemId.value)
      statement.bindText(5, entity.bucketType.name)
      statement.bindLong(6, entity.itemsAvailable.toLong())
      statement.bindTextOrNull(7, entity.fillerType)
      statement.bindLong(8, entity.bucketPosition.toLong())
      statement.bindLong(9, entity.itemPosition.toLong())
      statement.bindTextOrNull(10, entity.coverPictureId)
      statement.bindTextOrNull(11, entity.logoPictureId)
      statement.bindTextOrNull(12, entity.referenceId)
      statement.bindText(13, entity.platform)
      statement.bindText(14, entity.appVersion)
      statement.bindTextOrNull(15, entity.storeName)
    }
  }

  override suspend fun insert(impression: Impression): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, impression)
  }

  /**
   * Rows come back in ascending rowId. Each column index is looked up by name once, so c[i] is the
   * i-th name in the list, and a missing column throws before any row is read.
   */
  override suspend fun getAll(): List<Impression> = performSuspending(database, true, false) { _connection ->
    _connection.prepare("SELECT * FROM impressions ORDER BY rowId").use { _stmt ->
      val c = listOf("eventId", "timestamp", "timeZone", "itemId", "bucketType", "itemsAvailable", "fillerType",
          "bucketPosition", "itemPosition", "coverPictureId", "logoPictureId", "referenceId", "platform", "appVersion",
          "storeName").map { getColumnIndexOrThrow(_stmt, it) }
      val _result = mutableListOf<Impression>()
      while (_stmt.step()) {
        // BucketType.valueOf throws if a stored name matches no enum constant, and the integer
        // columns are narrowed back to Int with toInt.
        _result.add(Impression(_stmt.getText(c[0]), _stmt.getText(c[1]), _stmt.getText(c[2]), ItemId(_stmt.getText(c[3])),
            BucketType.valueOf(_stmt.getText(c[4])), _stmt.getLong(c[5]).toInt(), _stmt.textOrNull(c[6]),
            _stmt.getLong(c[7]).toInt(), _stmt.getLong(c[8]).toInt(), _stmt.textOrNull(c[9]), _stmt.textOrNull(c[10]),
            _stmt.textOrNull(c[11]), _stmt.getText(c[12]), _stmt.getText(c[13]), _stmt.textOrNull(c[14])))
      }
      _result
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM impressions").use { it.step() }
  }

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
