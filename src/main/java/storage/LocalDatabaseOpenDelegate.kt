/*
 * Implements Room's open delegate by hand for LocalDatabase. The schema is held as five CREATE
 * statements in the companion, paired by position with the table names. createAllTables and
 * dropAllTables walk those lists, and onOpen ties the invalidation tracker to the connection.
 * onValidateSchema checks that each table holds at least the columns its statement names. The
 * file-level suppressions let the class call Room members that are not public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package storage

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * Creates, opens and checks the schema of [LocalDatabase]: the tables orders, impressions, biodata,
 * BriefOrder and ResumePaymentData.
 */
class LocalDatabaseOpenDelegate(private val database: LocalDatabase) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

  /**
   * Runs the statements in list order. Each one uses IF NOT EXISTS, so running them on a database
   * that already has a table leaves that table and its rows untouched.
   */
  override fun createAllTables(connection: SQLiteConnection) {
    CREATE_STATEMENTS.forEach { connection.execSQL(it) }
  }

  /**
   * Drops every name in TABLES. IF EXISTS keeps a missing table from raising an error, so this
   * also works on a partly created database.
   */
  override fun dropAllTables(connection: SQLiteConnection) {
    TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
  }

  override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Runs on every open. internalInit binds the invalidation tracker to this connection, and Room's
   * change notifications for these tables depend on it.
   */
  override fun onOpen(connection: SQLiteConnection) {
    database.invalidationTracker.internalInit(connection)
  }

  /**
   * Clears any FTS sync triggers before migration steps run. None of the five tables here is
   * declared as an FTS table.
   */
  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * The schema is valid when every table holds the columns that the DAOs read and write.
   */
  override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // zip pairs names and statements by index, so both lists must stay in the same order. If one
    // list were longer, its extra entries would be skipped silently.
    for ((table, create) in TABLES.zip(CREATE_STATEMENTS)) {
      // Picks out backquoted names followed by a space and a capital letter, which are the column
      // definitions, such as `orderId` TEXT. The table name `orders` is followed by " (" and
      // PRIMARY KEY(`orderId`) by ")", so neither counts. For biodata this gives {id, secret}.
      val expected = Regex("`(\\w+)` [A-Z]").findAll(create).map { it.groupValues[1] }.toSet()
      val found = mutableSetOf<String>()
      connection.prepare("PRAGMA table_info(`$table`)").use { stmt ->
        while (stmt.step()) found.add(stmt.getText(1))
      }
      // Only missing columns fail the check. Extra columns, other types or other NOT NULL flags
      // still pass, because only names are compared. For example, if biodata had only `id`,
      // expected {id, secret} is not contained in found {id}, and both sets go into the message.
      if (!found.containsAll(expected)) {
        return ValidationResult(false, "$table(LocalDatabase).\n Expected:\n$expected\n Found:\n$found")
      }
    }
    return ValidationResult(true, null)
  }

  companion object {
    /**
     * VERSION and IDENTITY_HASH are passed to the RoomOpenDelegate constructor. The same hash
     * string serves as both the identity hash and the legacy identity hash.
     */
    const val VERSION: Int = 49

    const val IDENTITY_HASH: String = "receiptdb-49"

    /**
     * Must list the tables in the same order as CREATE_STATEMENTS, because both dropAllTables and
     * the zip in onValidateSchema rely on these names.
     */
    val TABLES: List<String> = listOf("orders", "impressions", "biodata", "BriefOrder", "ResumePaymentData")

    /**
     * Each entry holds the full column list of one table. Adding a column here creates it on new
     * installs and also makes onValidateSchema require it on existing databases.
     */
    val CREATE_STATEMENTS: List<String> = listOf(
        "CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT,`confirmationEmail` TEXT,`foodHandlingInstruction` TEXT,`buffetHandlingInstruction` TEXT,`canUserSupplyPackaging` INTEGER,`packagingOption` TEXT,`isRated` INTEGER,`canBeRated` INTEGER,`itemCollectionInfo` TEXT,`itemId` TEXT,`itemName` TEXT,`storeTimeZone` TEXT,`quantity` INTEGER,`overallRating` INTEGER,`orderId` TEXT NOT NULL,`state` TEXT,`storeBranch` TEXT,`storeId` TEXT,`storeName` TEXT,`timeOfPurchase` TEXT,`isBuffet` INTEGER,`canShowBestBeforeExplainer` INTEGER,`orderType` TEXT,`pickupWindowChanged` INTEGER,`paymentMethodDisplayName` TEXT,`cancelledOrRefundedAtUtc` TEXT,`redeemedAtUtc` TEXT,`supportReqCreatedAtUtc` TEXT,`expectedBankDays` INTEGER,`paymentState` TEXT,`cancellingEntity` TEXT,`isSupportAvailable` INTEGER,`isExcludedFromExpenseRating` INTEGER,`needsSync` INTEGER,`hasCollectionTimeChanged` INTEGER,`hasCollectionStateChanged` INTEGER,`calendarEventId` INTEGER,`hasDynamicPrice` INTEGER,`invitationId` TEXT,`redeemingUserId` TEXT,`isDonation` INTEGER,`isEligibleForReward` INTEGER,`hasMultiplePayments` INTEGER,`itemCategory` TEXT,`isFavorite` INTEGER,`isMultiItem` INTEGER,`orderItems` TEXT,`cover_currentUrl` TEXT,`cover_pictureId` TEXT,`logo_currentUrl` TEXT,`logo_pictureId` TEXT,`pickup_intervalStart` TEXT,`pickup_intervalEnd` TEXT,`information` TEXT,`streetAddress` TEXT,`city` TEXT,`county` TEXT,`postalCode` TEXT,`stateOrProvince` TEXT,`isoCode` TEXT,`countryName` TEXT,`latitude` REAL,`longitude` REAL,`currency` TEXT,`decimals` INTEGER,`minorUnits` INTEGER,`total_price_currency` TEXT,`total_price_decimals` INTEGER,`total_price_minorUnits` INTEGER,`redeem_intervalStart` TEXT,`redeem_intervalEnd` TEXT,`store_logo_currentUrl` TEXT,`store_logo_pictureId` TEXT,`additional_order_details_charityItemDescription` TEXT,`additional_order_details_manifestUrl` TEXT,`additional_order_details_nameOfRedeemer` TEXT,`additional_order_details_pickupDocumentHasBeenGenerated` INTEGER,`additional_order_details_redeemedAt` TEXT,`additional_order_details_trackAndTraceUrls` TEXT,`additional_order_details_estimatedDelivery` TEXT,`additional_order_details_deliveryMethod` TEXT,`additional_order_details_hasProducts` INTEGER,`additional_order_details_orderDeliveryMethod` TEXT,`additional_order_details_deliveryOptionTitle` TEXT,`additional_order_details_deliveryOptionAddress` TEXT,`additional_order_details_expectedDeliveryUtc` TEXT,`additional_order_details__user_address_name` TEXT,`additional_order_details__user_address_email` TEXT,`additional_order_details__user_address_phoneCountryCode` TEXT,`additional_order_details__user_address_phone` TEXT,`additional_order_details__user_address_address1` TEXT,`additional_order_details__user_address_address2` TEXT,`additional_order_details__user_address_city` TEXT,`additional_order_details__user_address_state` TEXT,`additional_order_details__user_address_postalCode` TEXT,`additional_order_details__user_address_country` TEXT,`additional_order_details__user_address_streetName` TEXT,`additional_order_details__user_address_houseNumber` TEXT,`additional_order_details__user_address_houseNumberAddition` TEXT,`additional_order_details__user_address_userAddressType` TEXT,`additional_order_details__user_address_userAddressId` TEXT,`additional_order_details__user_address_deliveryAccessCode` TEXT,`additional_order_details__user_address_noDeliveryAccessCode` INTEGER,`additional_order_details__user_address_deliveryInstructions` TEXT,`external_total_price_currency` TEXT,`external_total_price_decimals` INTEGER,`external_total_price_minorUnits` INTEGER,`voucher_total_price_currency` TEXT,`voucher_total_price_decimals` INTEGER,`voucher_total_price_minorUnits` INTEGER,`delivery_total_price_currency` TEXT,`delivery_total_price_decimals` INTEGER,`delivery_total_price_minorUnits` INTEGER, PRIMARY KEY(`orderId`))",
        "CREATE TABLE IF NOT EXISTS `impressions` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `itemId` TEXT NOT NULL, `bucketType` TEXT NOT NULL, `itemsAvailable` INTEGER NOT NULL, `fillerType` TEXT, `bucketPosition` INTEGER NOT NULL, `itemPosition` INTEGER NOT NULL, `coverPictureId` TEXT, `logoPictureId` TEXT, `referenceId` TEXT, `platform` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `storeName` TEXT)",
        "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `BriefOrder` (`userId` TEXT, `orderId` TEXT NOT NULL, `orderState` TEXT, `orderType` TEXT, `lastUpdatedAtUtc` TEXT, `timeOfPurchase` TEXT, `invitationId` TEXT, `isMultiItem` INTEGER, `changeState` TEXT NOT NULL, `isRateable` INTEGER, `overallRating` INTEGER, `storeId` TEXT, `storeDisplayName` TEXT, `countryIsoCode` TEXT, `storeLogoUrl` TEXT, `storeTimezone` TEXT, `itemId` TEXT, `itemName` TEXT, `itemLogoUrl` TEXT, `briefPaymentState` TEXT, `cancellingUserType` TEXT, `cancelledOrRefundedAtUtc` TEXT, `expectedBankProcessingDays` INTEGER, `intervalStart` TEXT, `intervalEnd` TEXT, PRIMARY KEY(`orderId`))",
        "CREATE TABLE IF NOT EXISTS `ResumePaymentData` (`orderCreatedAt` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `paymentId` TEXT, `itemId` TEXT, `isMultiItem` INTEGER NOT NULL, `returnUrl` TEXT, `listOfPayments` TEXT NOT NULL, `providerType` TEXT, `paymentProvider` TEXT, `paymentType` TEXT, `cardIdentifier` TEXT, `displayValue` TEXT, `hasVouchersEnabled` INTEGER NOT NULL, `adyenPayload` TEXT, `saveCard` INTEGER NOT NULL, `cardStatus` TEXT NOT NULL, `showZipcode` INTEGER NOT NULL, `isPreferred` INTEGER NOT NULL, `recurringInfo_displayValue` TEXT, `recurringInfo_recurringId` TEXT, `recurringInfo_itemsLeft` INTEGER, `smallIcons` TEXT, `largeIcons` TEXT, `basketBriefItems` TEXT, `basketCountry` TEXT, `basketId` TEXT, PRIMARY KEY(`orderId`))",
    )
  }
}
