/*
 * Drives the favourites tab against StubBackend, with a user logged in through Nearby at its fixed
 * location. The first test starts from the empty favourites tab and hearts the first bag in
 * Browse's list. It then expects the bag in Favourites with its stock, sets a reminder and removes
 * the bag. Each step is checked both on screen and in the backend's favourites list. The second
 * test marks two items as favourites through the backend and checks their order on screen around
 * the "Sold out" heading. The third renders the reminders sheet's content in a bare
 * ComponentActivity, once with notifications on and once with them off. Every tab switch goes
 * through openTab, which waits with Nearby.settle before anything is read.
 */
package app.favorites.ui

import android.view.View
import android.view.ViewGroup
import app.browse.BrowseFragment
import app.experiment.BottomNavItem
import app.network.StubBackend
import app.search.BrowseListFragment
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.feature.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.favorites.ui2.SortingSheetContent
import org.robolectric.RobolectricTestRunner

/** The favourites tab shows the Surprise Bags that the user marked, with their reminders. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    /**
     * Collects hearts depth first, in child order, so first() is the topmost heart in the layout's
     * order.
     */
    private fun hearts(view: View): List<FavoriteIconView> = when (view) {
        is FavoriteIconView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { hearts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openTab(main: MainActivity, item: BottomNavItem) {
        main.bottomNavigation.selectedItemId = item.menuId
        Nearby.settle(main)
    }

    /**
     * Asks the backend for page 0 of up to 10 favourites around Nearby's coordinates and returns
     * the items in the mobile_items array. That is enough for the one or two items these tests
     * mark.
     */
    private fun favourites(token: String): List<JSONObject> {
        val body = JSONObject().put("paging", JSONObject().put("page", 0).put("size", 10))
            .put("origin", JSONObject().put("latitude", Nearby.LATITUDE).put("longitude", Nearby.LONGITUDE))
        val items = JSONObject(StubBackend.post("api/item/v9/favorites", body, token).second).getJSONArray("mobile_items")
        return (0 until items.length()).map { items.getJSONObject(it) }
    }

    @Test
    fun heartInBrowseShowsTheBagInFavouritesWithItsReminder() {
        // The token is kept for reading the backend's state directly.
        val token = Nearby.logIn("favourites")
        val main = Nearby.mainScreen()
        openTab(main, BottomNavItem.FAVORITES)
        // The empty state shows before anything is hearted.
        assertTrue("Find favourites" in Screens.texts(main))

        openTab(main, BottomNavItem.BROWSE)
        val browse = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BrowseFragment
        // Browse opens on the tab picked last in this process (an earlier test may have left the map): pick the list.
        browse.binding.tabLayout.getTabAt(0)!!.select()
        Screens.settle()
        // Hearts the first item in the list page, which is page 0 of Browse's pager.
        hearts((browse.viewPagerAdapter.getFragmentAt(0) as BrowseListFragment).requireView()).first().performClick()
        Screens.settle()
        openTab(main, BottomNavItem.FAVORITES)
        val shown = Screens.texts(main)
        // Passing the texts as the message shows everything on screen when the check fails.
        assertTrue(shown.toString(), "Corner Bakery (Bakery bag)" in shown)
        assertTrue("3 left" in shown)

        Screens.click(main, "Remind me")
        // Read from the backend right after the tap. single() also fails if the user has anything
        // other than exactly one favourite.
        assertTrue(favourites(token).single().getBoolean("subscribed_to_notification"))
        Nearby.settle(main)
        assertTrue(Screens.texts(main).toString(), "We'll remind you when this store has food to save" in Screens.texts(main))
        Screens.click(main, "Remove from favourites")
        Nearby.settle(main)
        // Removal empties the backend's list, not only the screen.
        assertEquals(emptyList<JSONObject>(), favourites(token))
        assertFalse("Corner Bakery (Bakery bag)" in Screens.texts(main))
    }

    @Test
    fun soldOutFavouritesComeLastUnderTheirHeading() {
        val token = Nearby.logIn("soldout")
        for (itemId in listOf("3002", "3001")) {
            StubBackend.post("api/user/favorite/v1/$itemId/update", JSONObject().put("is_favorite", true), token)
        }
        val main = Nearby.mainScreen()
        openTab(main, BottomNavItem.FAVORITES)
        val shown = Screens.texts(main)
        // indexOf gives -1 for a missing text. The check needs ascending positions: [2, 5, 7]
        // passes, [5, 2, 7] fails.
        val order = listOf("Corner Bakery (Bakery bag)", "Sold out", "Green Grocer (Fruit and vegetable bag)").map(shown::indexOf)
        assertEquals(shown.toString(), order.sorted(), order)
        // In a sorted list a -1 would come first, so a first position of 0 or more means all three
        // texts were found.
        assertTrue(order.first() >= 0)

    }

    /**
     * The reminders sheet that the sold-out favourites' Reminders button opens (its modal sheet's frames never settle
     * under Robolectric, so its content is shown here on its own): its notifications row follows whether
     * notifications are on, and its button closes it.
     */
    @Test
    fun remindersSheetSaysWhetherNotificationsAreOnAndCloses() {
        // Each state gets a new activity and a fresh closed flag.
        for (notificationsOn in listOf(true, false)) {
            var closed = false
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // The object that SortingSheetContent returns is invoked inside setContent with the
            // current composer. Its callback sets closed.
            activity.setContent { SortingSheetContent(notificationsOn) { closed = true }.invoke(null, currentComposer, 0) }
            Screens.settle(500)
            val texts = Screens.texts(activity)
            assertTrue(texts.toString(), "How reminders work" in texts && "Set a reminder" in texts)
            // Exactly one of the two notification rows must show for each state.
            assertEquals(notificationsOn, "Notifications are on" in texts)
            assertEquals(!notificationsOn, "Turn on notifications" in texts)
            Screens.click(activity, "Got it")
            assertTrue(closed)
        }
    }
}
