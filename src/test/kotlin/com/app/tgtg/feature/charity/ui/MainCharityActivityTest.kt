package com.app.tgtg.feature.charity.ui

import androidx.test.core.app.ApplicationProvider
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The charity partner's app, its home (its partner stores, its orders to collect, its order history), plan (the week's pick-up days) and info. */
@RunWith(RobolectricTestRunner::class)
class MainCharityActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun homePlanAndInfo() {
        Charities.logIn(app, "bank@example.org", "12345678")
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "12345678").put("order", JSONObject(
            """{"order_id": "ho-1", "state": "REDEEMED", "order_type": "CHARITY", "store_id": "1001",
            "store_name": "Harbour Deli", "time_of_purchase": "2026-11-03T08:00:00Z", "quantity": 1,
            "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")))
        // An order still to collect stands on the home (its load, api/charity/v3/home) and opens its order.
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "12345678").put("order", JSONObject(
            """{"order_id": "ho-2", "state": "ACTIVE", "order_type": "CHARITY", "store_id": "1002", "store_name": "Quay Market",
            "time_of_purchase": "2026-11-04T08:00:00Z", "pickup_interval": {"start": "2026-11-05T16:00:00Z", "end": "2026-11-05T17:00:00Z"},
            "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")))
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        assertTrue(Screens.texts(activity).containsAll(listOf("Corner Bakery", "Green Grocer")))
        Screens.scroll(activity)
        assertTrue(Screens.shows(activity, "Quay Market"))
        Screens.click(activity, "Quay Market")
        assertEquals(CharityOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        Screens.scroll(activity, -2000f)
        // The home's order history lists the charity's orders by month; a card opens its order.
        Screens.click(activity, "Order history")
        assertTrue(Screens.shows(activity, "Harbour Deli"))
        assertTrue("Nov 2026" in Screens.texts(activity))
        Screens.click(activity, "Harbour Deli")
        assertEquals(CharityOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.settle(500)
        Screens.click(activity, "Plan")
        assertTrue("Week" in Screens.texts(activity).joinToString())
        Screens.click(activity, "Info")
        Screens.click(activity, "Contact us")
        assertEquals(CharityContactUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The info's partner stores are the charity's as the backend gives them when the screen opens.
        StubBackend.post("stub/charities", JSONObject().put("charity_id", "12345678").put("store_ids", JSONArray(listOf("1002"))))
        Screens.click(activity, "Partner stores")
        assertTrue(Screens.shows(activity, "Green Grocer"))
        assertFalse("Corner Bakery" in Screens.texts(activity))
    }

    /** A charity that has no partner stores (any more) is told so on its home once the home has loaded. */
    @Test
    fun homeWithoutPartnerStores() {
        Charities.logIn(app, "nostores@example.org", "77777777")
        StubBackend.post("stub/charities", JSONObject().put("charity_id", "77777777").put("store_ids", JSONArray()))
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle(3000)
        assertTrue(Screens.shows(activity, "No partner stores yet."))
        assertFalse("Corner Bakery" in Screens.texts(activity))
    }

    /** The home loads again when it shows again (back from an order): an order cancelled meanwhile is no longer to collect. */
    @Test
    fun homeLoadsAgainWhenItShows() {
        val access = Charities.logIn(app, "again@example.org", "88888888")
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "88888888").put("order", JSONObject(
            """{"order_id": "ho-3", "state": "ACTIVE", "order_type": "CHARITY", "store_id": "1002", "store_name": "Quay Market",
            "time_of_purchase": "2026-11-04T08:00:00Z", "pickup_interval": {"start": "2026-11-05T16:00:00Z", "end": "2026-11-05T17:00:00Z"},
            "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")))
        val controller = Robolectric.buildActivity(MainCharityActivity::class.java).setup()
        Screens.settle()
        Screens.scroll(controller.get())
        assertTrue(Screens.shows(controller.get(), "Quay Market"))
        StubBackend.post("api/charity/v1/orders/ho-3/cancel", JSONObject(), access)
        controller.pause().resume()
        Screens.settle()
        assertFalse("Quay Market" in Screens.texts(controller.get()))
    }

    /** The plan shows the charity's usual days, but a divergence day overrides its weekday either way. */
    @Test
    fun planFollowsUsualAndDivergenceDays() {
        val access = Charities.logIn(app, "plan@example.org", "23456789")
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        StubBackend.post("api/charityschedule/v1/general/update", JSONObject()
            .put("usual_schedule", JSONArray(listOf("MONDAY")))
            .put("divergence_days", JSONArray().put(JSONObject().put("date", monday.toString()).put("is_available", false))
                .put(JSONObject().put("date", monday.plusDays(1).toString()).put("is_available", true))), access)
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(activity, "Plan")
        val texts = Screens.texts(activity)
        val day = { date: LocalDate -> date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault())) }
        assertEquals("No collection", texts[texts.indexOf(day(monday)) + 1])
        assertEquals("Corner Bakery, Green Grocer", texts[texts.indexOf(day(monday.plusDays(1))) + 1])
    }

    /** The plan's week navigation: the next week's days as the backend gives them, and back to this week. */
    @Test
    fun planMovesBetweenWeeks() {
        val access = Charities.logIn(app, "weeks@example.org", "34567890")
        val nextMonday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1)
        StubBackend.post("api/charityschedule/v1/general/update", JSONObject().put("usual_schedule", JSONArray(listOf("MONDAY")))
            .put("divergence_days", JSONArray().put(JSONObject().put("date", nextMonday.toString()).put("is_available", false))), access)
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(activity, "Plan")
        val week = { Screens.texts(activity).first { it.startsWith("Week ") } }
        val thisWeek = week()
        Screens.click(activity, "Next week")
        Screens.settle()
        val texts = Screens.texts(activity)
        assertEquals("No collection", texts[texts.indexOf(nextMonday.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault()))) + 1])
        assertTrue(week() != thisWeek)
        Screens.click(activity, "This week")
        Screens.settle()
        assertEquals(thisWeek, week())
    }

    /**
     * The collection days: a usual weekday turned on, a day off deleted and a single day set to no collection
     * reach the charity's general schedule in the backend.
     */
    @Test
    fun collectionDaysAreSent() {
        val access = Charities.logIn(app, "days@example.org", "55555555")
        val today = LocalDate.now()
        StubBackend.post("api/charityschedule/v1/general/update", JSONObject().put("usual_schedule", JSONArray(listOf("MONDAY")))
            .put("divergence_days", JSONArray().put(JSONObject().put("date", today.plusDays(3).toString()).put("is_available", false))), access)
        val schedule = { JSONObject(StubBackend.post("api/charityschedule/v1/general", JSONObject(), access).second) }
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(activity, "Plan")
        Screens.click(activity, "Edit collection days")
        Screens.settle()
        Screens.click(activity, "Wednesday")
        Screens.settle()
        assertEquals(listOf("MONDAY", "WEDNESDAY"), schedule().getJSONArray("usual_schedule").let { days -> (0 until days.length()).map(days::getString) })
        Screens.click(activity, "Delete")
        Screens.settle()
        assertEquals(0, schedule().getJSONArray("divergence_days").length())
        Screens.click(activity, "Change single days")
        Screens.click(activity, today.plusDays(2).format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault())))
        Screens.click(activity, "No collection")
        Screens.click(activity, "Save")
        Screens.settle()
        val day = schedule().getJSONArray("divergence_days").getJSONObject(0)
        assertEquals(today.plusDays(2).toString() to false, day.getString("date") to day.getBoolean("is_available"))
    }

    /**
     * The charity's id: a user whose charity is not linked yet starts at the charity log-in graph; its first digit
     * alone is not sent, an id that no charity has is refused with the id screen's own answer, the charity's id links
     * the user, and the app starts again at its home.
     */
    @Test
    fun charityIdLinksTheUser() {
        Charities.logIn(app, "unlinked@example.org")
        Charities.make("44444444", "Soup Kitchen")
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(activity, "Enter your charity's id")
        Screens.type(activity, "", "9")
        assertFalse(Screens.shows(activity, "We know no charity with this id. Check it and try again."))
        Screens.type(activity, "", "99999999")
        assertTrue(Screens.shows(activity, "We know no charity with this id. Check it and try again."))
        Screens.type(activity, "", "44444444")
        assertTrue(Screens.shows(activity, "Your account is now linked to your charity."))
        Screens.click(activity, "Continue")
        assertEquals(MainCharityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue((app.component.userRepositoryProvider.get() as UserRepository).getUser().charityUserDetails != null)
    }
}
