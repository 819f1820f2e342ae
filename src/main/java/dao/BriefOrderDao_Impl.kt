/*
 * Room's implementation of BriefOrderDao over the BriefOrder table, which flattens a BriefOrder
 * and its embedded rating, store, item, refund and pickup-interval groups into 25 columns. saveAll
 * writes rows through the insert adapter, and getAll reads every row back and rebuilds the groups.
 * updateState and deleteAll run their own SQL, and all methods go through performSuspending, with
 * writes in a transaction. Enums are stored by name and booleans as 0 or 1, so the bind indexes
 * and the read code must stay in step with the column list.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.orders.BriefOrderConverters
import app.database.orders.BriefOrderDao
import app.ui.compose.DatabaseActionFunction
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefRatingInfo
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import kotlin.reflect.KClass

class BriefOrderDao_Impl(val database: RoomDatabase) : BriefOrderDao {
  /**
   * Used only when writing. Reads call BriefOrderConverters' companion members instead.
   */
  private val __briefOrderConverters: BriefOrderConverters = BriefOrderConverters()

  val insertAdapter: EntityInsertAdapter<BriefOrder> = object : EntityInsertAdapter<BriefOrder>() {
    // INSERT OR REPLACE makes saveAll an upsert: a clashing row is replaced whole, so any field
    // that is null in the new order becomes NULL.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `BriefOrder` (`userId`,`orderId`,`orderState`,`orderType`,`lastUpdatedAtUtc`,`timeOfPurchase`,`invitationId`,`isMultiItem`,`changeState`,`isRateable`,`overallRating`,`storeId`,`storeDisplayName`,`countryIsoCode`,`storeLogoUrl`,`storeTimezone`,`itemId`,`itemName`,`itemLogoUrl`,`briefPaymentState`,`cancellingUserType`,`cancelledOrRefundedAtUtc`,`expectedBankProcessingDays`,`intervalStart`,`intervalEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: BriefOrder) {
      // Placeholders are 1-based and follow the column list above, so a new column needs a new
      // index here and a new read in getAll.
      statement.bindTextOrNull(1, entity.userId?.value)
      statement.bindText(2, entity.orderId.value)
      statement.bindTextOrNull(3, entity.orderState?.name)
      // Order type goes through the converter and is read back with
      // BriefOrderConverters.toOrderType. Order state is stored by its enum name.
      statement.bindTextOrNull(4, entity.orderType?.let { __briefOrderConverters.orderTypeToString(it) })
      statement.bindTextOrNull(5, entity.lastUpdatedAtUtc)
      statement.bindTextOrNull(6, entity.timeOfPurchase)
      statement.bindTextOrNull(7, entity.invitationId)
      // A nullable Boolean maps true to 1, false to 0 and null to NULL, so all three states
      // survive the round trip.
      statement.bindLongOrNull(8, entity.isMultiItem?.let { if (it) 1L else 0L })
      // changeState and orderId are the only values bound without a NULL fallback. getAll reads
      // both with getText.
      statement.bindText(9, __briefOrderConverters.changeStateToString(entity.changeState))
      // Each embedded group is flattened. A null group binds NULL to all of its columns, which
      // getAll reads back as a null group.
      val rating = entity.briefRatingInfo
      statement.bindLongOrNull(10, rating?.isRateable?.let { if (it) 1L else 0L })
      // The rating is widened to Long for binding and narrowed back with toInt on read. The same
      // holds for expectedBankProcessingDays.
      statement.bindLongOrNull(11, rating?.overallRating?.toLong())
      val store = entity.briefStoreInfo
      statement.bindTextOrNull(12, store?.storeId?.value)
      statement.bindTextOrNull(13, store?.storeDisplayName)
      statement.bindTextOrNull(14, store?.countryIsoCode)
      statement.bindTextOrNull(15, store?.storeLogoUrl)
      statement.bindTextOrNull(16, store?.storeTimezone)
      val item = entity.briefItemInfo
      statement.bindTextOrNull(17, item?.itemId?.value)
      statement.bindTextOrNull(18, item?.itemName)
      statement.bindTextOrNull(19, item?.itemLogoUrl)
      val refund = entity.briefRefundOrCancelInfo
      // Payment state and cancelling user type are stored by enum name. getAll uses valueOf, so a
      // stored name with no matching constant throws IllegalArgumentException when read.
      statement.bindTextOrNull(20, refund?.briefPaymentState?.name)
      statement.bindTextOrNull(21, refund?.cancellingUserType?.name)
      statement.bindTextOrNull(22, refund?.cancelledOrRefundedAtUtc)
      statement.bindLongOrNull(23, refund?.expectedBankProcessingDays?.toLong())
      // Interval start and end are stored as separate text columns and rebuilt into a
      // PickupInterval on read.
      statement.bindTextOrNull(24, entity.timeInterval?.intervalStart)
      statement.bindTextOrNull(25, entity.timeInterval?.intervalEnd)
    }
  }

  /**
   * The whole list is written in one transaction, so either every row is stored or, if one insert
   * fails, none is.
   */
  override suspend fun saveAll(orders: List<BriefOrder>): Unit = performSuspending(database, false, true) { _connection ->
    insertAdapter.insert(_connection, orders)
  }

  /**
   * Read-only and outside a transaction.
   */
  override suspend fun getAll(): List<BriefOrder> = performSuspending(database, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM brieforder")
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * doesn't matter.
      // A missing column throws.
      val cUserId = getColumnIndexOrThrow(_stmt, "userId")
      val cOrderId = getColumnIndexOrThrow(_stmt, "orderId")
      val cOrderState = getColumnIndexOrThrow(_stmt, "orderState")
      val cOrderType = getColumnIndexOrThrow(_stmt, "orderType")
      val cLastUpdated = getColumnIndexOrThrow(_stmt, "lastUpdatedAtUtc")
      val cTimeOfPurchase = getColumnIndexOrThrow(_stmt, "timeOfPurchase")
      val cInvitationId = getColumnIndexOrThrow(_stmt, "invitationId")
      val cIsMultiItem = getColumnIndexOrThrow(_stmt, "isMultiItem")
      val cChangeState = getColumnIndexOrThrow(_stmt, "changeState")
      val cIsRateable = getColumnIndexOrThrow(_stmt, "isRateable")
      val cOverallRating = getColumnIndexOrThrow(_stmt, "overallRating")
      val cStoreId = getColumnIndexOrThrow(_stmt, "storeId")
      val cStoreDisplay = getColumnIndexOrThrow(_stmt, "storeDisplayName")
      val cCountryIso = getColumnIndexOrThrow(_stmt, "countryIsoCode")
      val cStoreLogoUrl = getColumnIndexOrThrow(_stmt, "storeLogoUrl")
      val cStoreTimezone = getColumnIndexOrThrow(_stmt, "storeTimezone")
      val cItemId = getColumnIndexOrThrow(_stmt, "itemId")
      val cItemName = getColumnIndexOrThrow(_stmt, "itemName")
      val cItemLogoUrl = getColumnIndexOrThrow(_stmt, "itemLogoUrl")
      val cPaymentState = getColumnIndexOrThrow(_stmt, "briefPaymentState")
      val cCancellingUser = getColumnIndexOrThrow(_stmt, "cancellingUserType")
      val cCancelledAt = getColumnIndexOrThrow(_stmt, "cancelledOrRefundedAtUtc")
      val cExpectedDays = getColumnIndexOrThrow(_stmt, "expectedBankProcessingDays")
      val cIntervalStart = getColumnIndexOrThrow(_stmt, "intervalStart")
      val cIntervalEnd = getColumnIndexOrThrow(_stmt, "intervalEnd")
      val _result = mutableListOf<BriefOrder>()
      // step returns false after the last row, so an empty table gives an empty list. For example,
      // a row with only storeDisplayName set among the store columns still gets a BriefStoreInfo,
      // with a null id, country, logo and timezone.
      while (_stmt.step()) {
        // Each embedded group is null only when all of its columns are NULL.
        _result.add(BriefOrder(
            userId = _stmt.textOrNull(cUserId)?.let { UserId(it) },
            orderId = OrderId(_stmt.getText(cOrderId)),
            orderState = _stmt.textOrNull(cOrderState)?.let { OrderState.valueOf(it) },
            orderType = _stmt.textOrNull(cOrderType)?.let { BriefOrderConverters.toOrderType(it) },
            lastUpdatedAtUtc = _stmt.textOrNull(cLastUpdated),
            timeOfPurchase = _stmt.textOrNull(cTimeOfPurchase),
            invitationId = _stmt.textOrNull(cInvitationId),
            isMultiItem = _stmt.longOrNull(cIsMultiItem)?.let { it != 0L },
            changeState = BriefOrderConverters.toChangeState(_stmt.getText(cChangeState)),
            briefRatingInfo = if (_stmt.allNull(cIsRateable, cOverallRating)) null else BriefRatingInfo(
                _stmt.longOrNull(cIsRateable)?.let { it != 0L }, _stmt.longOrNull(cOverallRating)?.toInt()),
            briefStoreInfo = if (_stmt.allNull(cStoreId, cStoreDisplay, cCountryIso, cStoreLogoUrl, cStoreTimezone)) null
                else BriefStoreInfo(_stmt.textOrNull(cStoreId)?.let { StoreId(it) }, _stmt.textOrNull(cStoreDisplay),
                    _stmt.textOrNull(cCountryIso), _stmt.textOrNull(cStoreLogoUrl), _stmt.textOrNull(cStoreTimezone)),
            briefItemInfo = if (_stmt.allNull(cItemId, cItemName, cItemLogoUrl)) null
                else BriefItemInfo(_stmt.textOrNull(cItemId)?.let { ItemId(it) }, _stmt.textOrNull(cItemName),
                    _stmt.textOrNull(cItemLogoUrl)),
            briefRefundOrCancelInfo = if (_stmt.allNull(cPaymentState, cCancellingUser, cCancelledAt, cExpectedDays)) null
                else BriefRefundOrCancelInfo(_stmt.textOrNull(cPaymentState)?.let { PaymentState.valueOf(it) },
                    _stmt.textOrNull(cCancellingUser)?.let { CancellingEntity.valueOf(it) },
                    _stmt.textOrNull(cCancelledAt), _stmt.longOrNull(cExpectedDays)?.toInt()),
            timeInterval = if (_stmt.allNull(cIntervalStart, cIntervalEnd)) null
                else PickupInterval(_stmt.textOrNull(cIntervalStart), _stmt.textOrNull(cIntervalEnd)),
        ))
      }
      _result
    } finally {
      // The statement is closed in finally, so it is released even when a column lookup or valueOf
      // throws.
      _stmt.close()
    }
  }

  /**
   * Changes only orderState. An orderId that matches no row updates nothing and raises no error.
   */
  override suspend fun updateState(orderId: OrderId, state: OrderState): Unit =
      performSuspending(database, false, true) { _connection ->
    val _stmt = _connection.prepare("UPDATE BriefOrder SET orderState = ? WHERE orderId = ?")
    try {
      _stmt.bindText(1, state.name)
      _stmt.bindText(2, orderId.value)
      // A single step runs the UPDATE.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun removeAllByInvitationId(invitationId: String) {
    // Passes the invitation id to DatabaseActionFunction, run as a write in a transaction.
    performSuspending(database, false, true, DatabaseActionFunction(invitationId, 7))
  }

  /**
   * Deletes every row in one statement. use closes the statement afterwards.
   */
  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM brieforder").use { it.step() }
  }

  companion object {
    /**
     * An empty list: this DAO declares no type converters that Room must supply.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
