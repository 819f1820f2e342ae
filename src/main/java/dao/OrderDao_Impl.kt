/*
 * Implements OrderDao over the orders table, with each call running through performSuspending on
 * the given database. saveOrder first makes sure a row exists with INSERT OR IGNORE and then lets
 * updateAdapter write every column. getOrder hands an OrderQuery to performSuspending, which calls
 * back into readOrder to turn the current row into an Order. readOrder rebuilds nested groups from
 * prefixed columns and treats a group whose columns are all NULL as absent. The simple updates and
 * deletes prepare their SQL inline, while delete and removeAllByInvitationId pass a
 * DatabaseActionFunction with a numeric code.
 */
package dao

import androidx.room.RoomDatabase
import pendingaction.PendingActionType
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.orders.BriefOrderConverters
import app.database.orders.OrderUpdateAdapter
import app.ui.compose.DatabaseActionFunction
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.ItemCategory
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

class OrderDao_Impl(val database: RoomDatabase) : OrderDao {
  /**
   * This instance is passed to updateAdapter. readOrder does not use it and calls the functions on
   * BriefOrderConverters' companion instead.
   */
  private val __briefOrderConverters: BriefOrderConverters = BriefOrderConverters()

  /** Writes every column of an order row, keyed by its orderId. */
  val updateAdapter: OrderUpdateAdapter = OrderUpdateAdapter(__briefOrderConverters, 1)

  /**
   * Runs OrderQuery kind 0 on a read-only connection. It yields readOrder of the first matching
   * row, or null when no row matches, and the cast restores the type that the Any? function
   * erased.
   */
  override suspend fun getOrder(orderId: String): Order? =
      performSuspending(database, true, false, OrderQuery(orderId, this, 0)) as Order?

  /** Inserts the order's row where there is none yet, then writes all its columns. */
  override suspend fun saveOrder(order: Order): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("INSERT OR IGNORE INTO orders (orderId) VALUES (?)").use { _stmt ->
      _stmt.bindText(1, order.orderId.value)
      // With OR IGNORE an existing row for this id is left as it is, so this step only creates a
      // row when there is none yet, and the update below can then fill it.
      _stmt.step()
    }
    // This must run after the insert so that the row it updates is sure to exist. Both statements
    // share one transaction.
    updateAdapter.handle(_connection, order)
  }

  /** The order on the statement's current row; an embedded group whose columns are all NULL is null. */
  fun readOrder(stmt: SQLiteStatement): Order {
    // Columns are found by name, so the reader does not depend on the column order of SELECT *.
    // getValue throws NoSuchElementException when a name is absent, and if two columns share a
    // name the later index wins.
    val columns = stmt.getColumnNames().withIndex().associate { it.value to it.index }
    fun c(name: String) = columns.getValue(name)
    fun text(name: String) = stmt.textOrNull(c(name))
    fun long(name: String) = stmt.longOrNull(c(name))
    // Booleans are stored as integers: 0 reads as false, any other value reads as true, and NULL
    // reads as null.
    fun bool(name: String) = long(name)?.let { it != 0L }
    // Returns true only when every named column is NULL. It decides whether an embedded group
    // exists at all.
    fun none(vararg names: String) = stmt.allNull(*names.map { c(it) }.toIntArray())
    // For example, with prefix cover_, a row whose cover_currentUrl is NULL but whose
    // cover_pictureId is set still yields a Picture, with a null url.
    fun picture(prefix: String) = if (none("${prefix}currentUrl", "${prefix}pictureId")) null
        else Picture(text("${prefix}currentUrl"), text("${prefix}pictureId"))
    fun interval(prefix: String) = if (none("${prefix}intervalStart", "${prefix}intervalEnd")) null
        else PickupInterval(text("${prefix}intervalStart"), text("${prefix}intervalEnd"))
    // The currency column alone decides whether there is a price. If it is NULL the result is
    // null; otherwise decimals and minorUnits must be non-null, or !! throws.
    fun price(prefix: String) = text("${prefix}currency")?.let {
      Price(it, long("${prefix}decimals")!!.toInt(), long("${prefix}minorUnits")!!)
    }
    // These are all ten pickup-location columns. pickupLocation is null only when every one of
    // them is NULL.
    val location = listOf("information", "streetAddress", "city", "county", "postalCode", "stateOrProvince",
        "isoCode", "countryName", "latitude", "longitude")
    // These are the column prefixes of the embedded additional details and, nested inside those,
    // of the user address.
    val details = "additional_order_details_"
    val address = "additional_order_details__user_address_"
    // Fields read with !! throw NullPointerException if their column is NULL. Enum columns go
    // through valueOf, which throws on an unknown name.
    return Order(
        orderId = OrderId(text("orderId")!!),
        state = OrderState.valueOf(text("state")!!),
        orderType = BriefOrderConverters.toOrderType(text("orderType")!!),
        cancelUntil = text("cancelUntil"),
        confirmationEmail = text("confirmationEmail"),
        foodHandlingInstruction = text("foodHandlingInstruction"),
        buffetHandlingInstruction = text("buffetHandlingInstruction"),
        canUserSupplyPackaging = bool("canUserSupplyPackaging")!!,
        packagingOption = PackagingOptions.valueOf(text("packagingOption")!!),
        isRated = bool("isRated")!!,
        canBeRated = bool("canBeRated")!!,
        itemCollectionInfo = text("itemCollectionInfo"),
        itemId = text("itemId")?.let { ItemId(it) },
        itemName = text("itemName"),
        storeTimeZone = text("storeTimeZone"),
        quantity = long("quantity")!!.toInt(),
        overallRating = long("overallRating")?.toInt(),
        storeBranch = text("storeBranch"),
        storeId = StoreId(text("storeId")!!),
        storeName = text("storeName"),
        timeOfPurchase = text("timeOfPurchase")!!,
        isBuffet = bool("isBuffet")!!,
        canShowBestBeforeExplainer = bool("canShowBestBeforeExplainer")!!,
        pickupWindowChanged = bool("pickupWindowChanged")!!,
        paymentMethodDisplayName = text("paymentMethodDisplayName"),
        cancelledOrRefundedAtUtc = text("cancelledOrRefundedAtUtc"),
        redeemedAtUtc = text("redeemedAtUtc"),
        supportReqCreatedAtUtc = text("supportReqCreatedAtUtc"),
        expectedBankDays = long("expectedBankDays")!!.toInt(),
        paymentState = text("paymentState")?.let { PaymentState.valueOf(it) },
        cancellingEntity = text("cancellingEntity")?.let { CancellingEntity.valueOf(it) },
        isSupportAvailable = bool("isSupportAvailable")!!,
        isExcludedFromExpenseRating = bool("isExcludedFromExpenseRating")!!,
        needsSync = bool("needsSync"),
        hasCollectionTimeChanged = bool("hasCollectionTimeChanged")!!,
        hasCollectionStateChanged = bool("hasCollectionStateChanged")!!,
        calendarEventId = long("calendarEventId")!!,
        hasDynamicPrice = bool("hasDynamicPrice"),
        invitationId = text("invitationId"),
        redeemingUserId = text("redeemingUserId"),
        isDonation = bool("isDonation")!!,
        isEligibleForReward = bool("isEligibleForReward")!!,
        hasMultiplePayments = bool("hasMultiplePayments")!!,
        itemCategory = text("itemCategory")?.let { ItemCategory.valueOf(it) },
        isFavorite = bool("isFavorite"),
        isMultiItem = bool("isMultiItem"),
        orderItems = text("orderItems")?.let { Json.decodeFromString(ListSerializer(OrderItem.serializer()), it) },
        itemCoverImage = picture("cover_"),
        itemLogo = picture("logo_"),
        pickupInterval = interval("pickup_"),
        pickupLocation = if (none(*location.toTypedArray())) null else PickupLocation(
            Address(text("streetAddress"), text("city"), text("county"), text("postalCode"), text("stateOrProvince"),
                if (none("isoCode", "countryName")) null else PickupCountry(text("isoCode"), text("countryName"))),
            text("information"),
            if (none("latitude", "longitude")) null
                else LatLngInfo(stmt.getDouble(c("latitude")), stmt.getDouble(c("longitude")))),
        price = price(""),
        totalPrice = price("total_price_")!!,
        redeemInterval = interval("redeem_"),
        storeLogo = picture("store_logo_"),
        // hasProducts is 1 or 0 whenever the details are there, and so is noDeliveryAccessCode for the address.
        additionalOrderInformation = if (long("${details}hasProducts") == null) null else AdditionalOrderInformation(
            charityItemDescription = text("${details}charityItemDescription"),
            manifestUrl = text("${details}manifestUrl"),
            nameOfRedeemer = text("${details}nameOfRedeemer"),
            pickupDocumentHasBeenGenerated = bool("${details}pickupDocumentHasBeenGenerated"),
            redeemedAt = text("${details}redeemedAt"),
            trackAndTraceUrls = text("${details}trackAndTraceUrls")?.let { BriefOrderConverters.toUrls(it) },
            estimatedDelivery = text("${details}estimatedDelivery"),
            deliveryMethod = text("${details}deliveryMethod")?.let { DeliveryMethod.valueOf(it) },
            hasProducts = bool("${details}hasProducts")!!,
            orderDeliveryMethod = text("${details}orderDeliveryMethod")?.let { DeliveryOptionMethod.valueOf(it) },
            deliveryOptionTitle = text("${details}deliveryOptionTitle"),
            deliveryOptionAddress = text("${details}deliveryOptionAddress"),
            expectedDeliveryUtc = text("${details}expectedDeliveryUtc"),
            userAddress = if (long("${address}noDeliveryAccessCode") == null) null else UserAddress(
                text("${address}name"), text("${address}email"), text("${address}phoneCountryCode"),
                text("${address}phone"), text("${address}address1"), text("${address}address2"),
                text("${address}city"), text("${address}state"), text("${address}postalCode"),
                text("${address}country"), text("${address}streetName"), text("${address}houseNumber"),
                text("${address}houseNumberAddition"), text("${address}userAddressType")?.let { PendingActionType.valueOf(it) },
                text("${address}userAddressId"), text("${address}deliveryAccessCode"),
                bool("${address}noDeliveryAccessCode")!!, text("${address}deliveryInstructions")),
        ),
        totalPricePaidWithExternalProvider = price("external_total_price_"),
        totalPricePaidWithVoucher = price("voucher_total_price_"),
        totalPricePaidForDelivery = price("delivery_total_price_"),
    )
  }
  /**
   * The flag is stored as 1 or 0. An orderId with no row updates nothing and raises no error.
   */
  override suspend fun setNeedsSync(orderId: String, needsSync: Boolean): Unit =
      performSuspending(database, false, true) { _connection ->
    _connection.prepare("UPDATE orders SET needsSync = ? WHERE orderId = ?").use { _stmt ->
      _stmt.bindLong(1, if (needsSync) 1L else 0L)
      _stmt.bindText(2, orderId)
      _stmt.step()
    }
  }

  /**
   * Runs a DatabaseActionFunction built from this id and code 10 on a writable connection inside a
   * transaction.
   */
  override suspend fun delete(orderId: String) {
    performSuspending(database, false, true, DatabaseActionFunction(orderId, 10))
  }

  /**
   * Runs a DatabaseActionFunction built from the invitation id and code 8 on a writable connection
   * inside a transaction.
   */
  override suspend fun removeAllByInvitationId(invitationId: String) {
    performSuspending(database, false, true, DatabaseActionFunction(invitationId, 8))
  }

  /**
   * Removes every row of orders in a single statement; the table itself remains.
   */
  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    _connection.prepare("DELETE FROM orders").use { it.step() }
  }

  companion object {
    /**
     * This DAO lists no type converters for the database to supply.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
