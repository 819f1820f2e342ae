/*
 * Builds LocalDatabase with Room under the file name receiptdb, adding every migration field from
 * DatabaseMigrations and destructive fallbacks, then round-trips data through the brief-order,
 * order and biodata DAOs. The last test writes an old-schema file by hand at versions 30 and 6 and
 * checks that opening it leaves no old rows, takes new ones and ends at version 49. Each test
 * calls open, so each works on a database built the same way.
 */
package com.app.tgtg.gateway.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import com.app.tgtg.model.local.BioData
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.runBlocking
import migrations.DatabaseMigrations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order list's local database, built as SwitchingProvider builds it. */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun open(): LocalDatabase {
        // Reads the static fields MIGRATION_1 through MIGRATION_42 by reflection; get(null) works
        // because they are static, and a missing number throws NoSuchFieldException.
        val migrations = (1..42).map { DatabaseMigrations::class.java.getField("MIGRATION_$it").get(null) as Migration }
        val builder = Room.databaseBuilder(context, LocalDatabase::class.java, "receiptdb")
        builder.addMigrations(*migrations.toTypedArray())
        // A file at any version from 1 to 6 has its tables dropped and recreated instead of being
        // migrated.
        for (version in 1..6) builder.fallbackToDestructiveMigrationFrom(version)
        // A file newer than the schema is also recreated, rather than failing to open.
        builder.fallbackToDestructiveMigrationOnDowngrade(true)
        return builder.build()
    }

    /**
     * Fills the embedded store info and pickup interval, so those column groups are written; the
     * first and last tests use it.
     */
    private val pickedUp = BriefOrder(
        orderId = OrderId("o-1"),
        orderState = OrderState.ACTIVE,
        orderType = OrderType.MAGICBAG,
        invitationId = "inv-1",
        isMultiItem = false,
        changeState = BriefOrderChangeState.TIME_CHANGED,
        briefStoreInfo = BriefStoreInfo(StoreId("s-1"), "Corner Bakery", "DK", null, "Europe/Copenhagen"),
        timeInterval = PickupInterval("2025-05-01T16:00:00Z", "2025-05-01T17:00:00Z"),
    )

    @Test
    fun ordersAreStoredUpdatedAndReadBack() = runBlocking {
        val dao = open().briefOrderDao()
        // Only the id and type are set; every other field keeps its default, so its embedded
        // groups are stored as NULLs.
        val parcel = BriefOrder(orderId = OrderId("o-2"), orderType = OrderType.MANUFACTURER)
        dao.saveAll(listOf(pickedUp, parcel))
        // getAll's order is not relied on; sorting by id puts o-1 before o-2.
        assertEquals(listOf(pickedUp, parcel), dao.getAll().sortedBy { it.orderId.value })

        dao.updateState(OrderId("o-1"), OrderState.REDEEMED)
        // No row has invitation inv-2, so this removes nothing and both rows remain.
        dao.removeAllByInvitationId("inv-2")
        val read = dao.getAll().sortedBy { it.orderId.value }
        assertEquals(OrderState.REDEEMED, read[0].orderState)
        // Groups whose columns are all NULL read back as null.
        assertNull(read[1].briefStoreInfo)

        // Only pickedUp carries inv-1, so parcel alone is left.
        dao.removeAllByInvitationId("inv-1")
        assertEquals(listOf(parcel), dao.getAll())
    }

    @Test
    fun fullOrdersAreSavedUpdatedAndReadBack() = runBlocking {
        val dao = open().orderDao()
        val price = Price("EUR", 2, 450)
        // Sets nested objects (items, logo, pickup location, delivery details) so that each of
        // them has to survive the round trip.
        val parcel = Order(
            orderId = OrderId("o-3"), state = OrderState.ACTIVE, orderType = OrderType.MANUFACTURER,
            itemId = ItemId("i-3"), storeId = StoreId("s-3"), timeOfPurchase = "2025-05-01T10:00:00Z",
            totalPrice = price, price = price, isFavorite = true, hasDynamicPrice = false,
            orderItems = listOf(OrderItem("i-3", "Box", 2, price)),
            storeLogo = Picture("https://img/logo", null),
            pickupLocation = PickupLocation(Address("Main St 1", "Aarhus", pickupCountry_ = PickupCountry("DK", "Denmark")),
                null, LatLngInfo(56.15, 10.2)),
            additionalOrderInformation = AdditionalOrderInformation(
                trackAndTraceUrls = listOf("https://track/1"), deliveryMethod = DeliveryMethod.HOME, hasProducts = true,
                userAddress = UserAddress(name = "Ann", city = "Aarhus", noDeliveryAccessCode = true)),
            totalPricePaidForDelivery = Price("EUR", 2, 99),
        )
        // The minimal order, with only the required arguments, so its optional groups come back as
        // null.
        val bare = Order(orderId = OrderId("o-4"), storeId = StoreId("s-4"), timeOfPurchase = "t", totalPrice = price)
        dao.saveOrder(parcel)
        dao.saveOrder(bare)
        assertEquals(parcel, dao.getOrder("o-3"))
        // Groups whose columns are all NULL read back as null.
        assertEquals(bare, dao.getOrder("o-4"))

        // Saving again rewrites the row that is there.
        parcel.state = OrderState.REDEEMED
        // Changed fields on the same id must replace the stored row, not add a second one.
        parcel.needsSync = true
        dao.saveOrder(parcel)
        assertEquals(parcel, dao.getOrder("o-3"))
        dao.delete("o-3")
        // After delete, getOrder returns null rather than throwing.
        assertNull(dao.getOrder("o-3"))
    }

    @Test
    fun secretsAreKeptByIdUntilDeleted() = runBlocking {
        val dao = open().biodataDao()
        dao.insert(BioData("card-1", "s3cret"))
        assertEquals("s3cret", dao.getSecret("card-1"))
        dao.delete("card-1")
        // Reading a secret whose id was deleted throws IllegalStateException instead of returning
        // null.
        assertTrue(runCatching { dao.getSecret("card-1") }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun anOlderDatabaseIsMigratedAndOneFromVersionSixRecreated() = runBlocking {
        for (oldVersion in listOf(30, 6)) {
            // Deletes the file left by an earlier open or loop pass, so each version starts from
            // its own hand-made file.
            context.deleteDatabase("receiptdb")
            // Writes the file at the path Room opens, creating the databases directory first
            // because it may not exist yet.
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("receiptdb").apply { parentFile!!.mkdirs() }, null).apply {
                execSQL("CREATE TABLE BriefOrder (orderId TEXT PRIMARY KEY)")
                execSQL("INSERT INTO BriefOrder VALUES ('old')")
                // Setting the SQLite user version is what makes Room treat the file as this old
                // version.
                version = oldVersion
                close()
            }
            // From 30, the file goes through the migrations; from 6, the destructive fallback
            // recreates it.
            val database = open()
            val dao = database.briefOrderDao()
            // The old row is not read back in either case.
            assertEquals(emptyList<BriefOrder>(), dao.getAll())
            dao.saveAll(listOf(pickedUp))
            assertEquals(listOf(pickedUp), dao.getAll())
            assertEquals(49, database.openHelper.readableDatabase.version)
            // Closing before the next pass lets the file be deleted and written again.
            database.close()
        }
    }
}
