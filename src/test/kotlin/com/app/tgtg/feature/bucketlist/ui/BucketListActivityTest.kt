/*
 * Tests BucketListActivity, opened with a FILLER_TYPE extra and left to settle through Nearby, by
 * reading the texts it shows. For a logged-in user it lists the backend's bags nearest first. Its
 * favourite mark is then reflected by the favourites API, and a tap opens the legacy item view.
 * The tests also check the texts shown for an unknown bucket and for a load that fails.
 */
package com.app.tgtg.feature.bucketlist.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The filler list, the Surprise Bags of one bucket by its filler type (no screen of the tree opens it yet); its bags' taps and favourite marks are its interactor's events. */
@RunWith(RobolectricTestRunner::class)
class BucketListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Builds and sets up the activity with the filler type in its intent, then waits through
     * Nearby.settle until its load has shown; the filler type defaults to "NEARBY".
     */
    private fun list(fillerType: String = "NEARBY"): BucketListActivity {
        val intent = Intent(app, BucketListActivity::class.java).putExtra("FILLER_TYPE", fillerType)
        return Robolectric.buildActivity(BucketListActivity::class.java, intent).setup().get().also { Nearby.settle(it) }
    }

    /**
     * Drops the favourite mark's label, which the list shows beside its bags, so only the bag
     * names remain.
     */
    private fun open(): List<String> = Screens.texts(list()).filter { it != app.getString(R.string.bucket_list_favourite) }

    @Test
    fun listsTheBucketsBagsNearestFirst() {
        Nearby.logIn("filler")
        assertEquals(listOf("Corner Bakery (Bakery bag)", "Green Grocer (Fruit and vegetable bag)"), open())
    }

    @Test
    fun aBagMarkedIsAFavouriteAndATappedOneOpensItsPage() {
        val token = Nearby.logIn("filler-events")
        val list = list()
        // Clicks the first favourite mark found; the assertion below shows that it belongs to
        // Corner Bakery, the first bag.
        Screens.click(list, app.getString(R.string.bucket_list_favourite))
        assertEquals(app.getString(R.string.bucket_list_favourite_updated), ShadowToast.getTextOfLatestToast())
        // Reads the user's favourites with the same token, from a fixed origin, first page of ten.
        // The pair's second part is the response body, also passed as the assertion's message so a
        // failure prints it.
        val favourites = StubBackend.post("api/item/v9/favorites", JSONObject("{\"origin\": {\"latitude\": 51.5, \"longitude\": -0.1}, \"paging\": {\"page\": 0, \"size\": 10}}"), token)
        assertTrue(favourites.second, "Corner Bakery" in favourites.second && "Green Grocer" !in favourites.second)
        Screens.click(list, "Green Grocer (Fruit and vegetable bag)")
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ItemViewActivityLegacy::class.java.name, next.component!!.className)
        // The item page is given the list's filler type.
        assertEquals("NEARBY", next.getStringExtra("FILLER_TYPE"))
    }

    @Test
    fun aBucketThatHoldsNoBagsSaysSo() {
        Nearby.logIn("filler-empty")
        // A filler type that no bucket has yields the empty-state text alone.
        assertEquals(listOf(app.getString(R.string.bucket_list_empty)), Screens.texts(list("NO_SUCH_BUCKET")))
    }

    @Test
    fun aLoadThatFailsSaysSo() {
        // The backend runs, but this test logs no one in, so the load fails and only the error
        // text is shown.
        StubBackend.start()
        assertEquals(listOf(app.getString(R.string.browse_bucket_error_message)), open())
    }
}
