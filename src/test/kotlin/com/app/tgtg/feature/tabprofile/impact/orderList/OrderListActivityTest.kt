package com.app.tgtg.feature.tabprofile.impact.orderList

import android.view.View
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 47: the order history lists the user's orders by month, with the Surprise Bags that they saved. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {
    @Test
    fun theUsersOrdersShowByMonthWithTheBagsSaved() {
        val token = Orders.logIn("history")
        Orders.order(token, "3001")
        Orders.order(token, "3001", org.json.JSONObject().put("quantity", 2))

        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        Screens.settle(3000)

        val texts = Screens.viewTexts(activity)
        assertEquals(2, texts.count { it == "Corner Bakery - Camden" })
        assertTrue(texts.toString(), "3 Surprise Bags" in texts)
        assertEquals("3", activity.binding.header.secondText.text.toString())
    }

    @Test
    fun aFailedLoadShowsTheErrorInsteadOfTheList() {
        StubBackend.start()   // no one logged in: the backend refuses the list

        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        Screens.settle(3000)

        assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }
}
