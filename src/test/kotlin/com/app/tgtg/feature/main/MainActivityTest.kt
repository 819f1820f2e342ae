/*
 * Exercises MainActivity for a user logged in through the Nearby helper, with StubBackend serving
 * the feed. Helpers read the bottom menu's titles, the fragment in the main container and the
 * texts under it. `rows` and `button` find the feed's RecyclerView, scroll to a row and pick a
 * button there by its text. Tests act on the feed, the tabs or the view model, then check the
 * result on screen, in the adapter's rows, in the local stores or at the backend. Async results
 * are waited for with `Screens.settle`, or by polling up to a deadline.
 */
package com.app.tgtg.feature.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.browse.BrowseFragment
import app.coroutine.lambda.Analytics
import app.download.MyStoreFragment
import app.experiment.BottomNavItem
import app.favorites.ui.FavoritesFragment
import app.profile.ui.BucketListFragment
import app.testing.Nearby
import com.app.tgtg.customview.FavoriteIconView
import app.testing.Orders
import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.coroutines.runBlocking
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import android.widget.Button
import app.discover2.DiscoverBucketItem
import app.discover3.DiscoverAdapter
import app.delivery.feed.BasketFragment
import app.network.StubBackend
import app.discover.EventRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import app.discover.UserRepository
import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's tabs over the discover feed of the Surprise Bags near the user, and its view model's sync. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Typed as App for `app.component`'s repositories, data store and DAO.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Menu titles in menu order, so a tab list can be compared as a whole.
     */
    private fun tabs(main: MainActivity) = main.bottomNavigation.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }

    /**
     * The fragment now in the main container; `!!` fails if the container is empty.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!

    /**
     * Texts under the main container, collected by Nearby.texts, used to test what the feed shows.
     */
    private fun feed(main: MainActivity) = Nearby.texts(main.findViewById<View>(R.id.main_fragment_container)!!)

    @Test
    fun launcherOpensTheDiscoverFeedNearestFirst() {
        Nearby.logIn("feed")
        val main = Nearby.mainScreen()
        assertEquals(listOf("Discover", "Browse", "Favourites", "Profile"), tabs(main))
        assertTrue(shown(main) is BucketListFragment)
        val feed = feed(main)
        // The feed's texts are the failure message, so a miss shows what was there.
        assertTrue(feed.toString(), "Near you" in feed)
        // indexOf is -1 for a missing text. The range 0 until the Islington index is empty when
        // Islington is absent, and -1 never falls in it, so both must be shown with Camden first.
        // For example, Camden at 3 and Islington at 7 gives 3 in 0..6.
        assertTrue(feed.indexOf("Corner Bakery - Camden") in 0 until feed.indexOf("Green Grocer - Islington"))

        // Setting the selected id drives the same tab switch as a tap.
        main.bottomNavigation.selectedItemId = BottomNavItem.BROWSE.menuId
        Screens.settle(500)
        assertTrue(shown(main) is BrowseFragment)
    }

    /** The button [text] of the feed's row at [row] (counted from the end where negative), scrolled to. */
    private fun rows(main: MainActivity): RecyclerView {
        // The shown fragment's root is taken as a ViewGroup, and its first direct RecyclerView
        // child is the feed; `first()` throws if there is none.
        val refresh = shown(main).view as ViewGroup
        return (0 until refresh.childCount).map(refresh::getChildAt).filterIsInstance<RecyclerView>().first()
    }

    private fun button(main: MainActivity, text: String, row: Int): Button {
        val list = rows(main)
        // Negative rows count from the end: with 12 items, -1 gives 11 and -2 gives 10.
        val at = if (row < 0) list.adapter!!.itemCount + row else row
        // After the scroll the settle lets the row be bound; an unbound position gives a null
        // holder, and `!!` fails.
        list.scrollToPosition(at)
        Screens.settle(300)
        // FIND_VIEWS_WITH_TEXT matches views whose text contains `text`, ignoring case. The first
        // match must be a Button, or the cast throws.
        val found = ArrayList<View>().also { list.findViewHolderForAdapterPosition(at)!!.itemView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        return found.first() as Button
    }

    /** The feed's last bucket, the recipe generator's promotion: its button opens the generator, Dismiss takes it away. */
    @Test
    fun theRecipeGeneratorsPromotionOpensItOrGoesAway() {
        Nearby.logIn("promo")
        val main = Nearby.mainScreen()
        button(main, "Try the recipe generator", -1).performClick()
        // The button starts the generator; the feed is read again after that start.
        assertEquals(RecipeGeneratorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Opening the generator leaves the promotion in the feed; only Dismiss takes it out.
        assertTrue("Cook with what you have" in feed(main))
        button(main, "Dismiss", -1).performClick()
        Screens.settle(500)
        // Checked on the adapter's rows, not on screen text, so no bucket row of any kind may
        // remain.
        val left = (rows(main).adapter as DiscoverAdapter).rows
        assertTrue(left.toString(), left.none { it is DiscoverBucketItem })
    }

    /** For a user in a country that parcels go to, the feed's banner of the parcel shop opens the parcels' tab. */
    @Test
    fun theParcelShopsBannerOpensItsTab() {
        val token = Nearby.logIn("parcels")
        // The country is set before the main screen opens, so the feed it loads is the one for a
        // GB user; the banner is the second-last row.
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        val main = Nearby.mainScreen()
        button(main, "See the parcels", -2).performClick()
        Screens.settle(500)
        assertTrue(shown(main) is BasketFragment)
    }

    /** A collected order asks for its rating atop the feed; dismissed, its banner stays away when the feed loads again. */
    @Test
    fun aDismissedRatingBannerStaysAway() {
        val token = Nearby.logIn("rate")
        // Orders bag "3001" and redeems it, which makes it a collected order that the feed asks to
        // rate.
        val orderId = Orders.order(token, "3001").getString("order_id")
        StubBackend.post("api/order/v8/$orderId/redeem", JSONObject(), token)
        val main = Nearby.mainScreen()
        assertTrue(feed(main).toString(), "How was your Surprise Bag?" in feed(main))
        // Row 0, since the rating banner sits atop the feed.
        button(main, "Dismiss", 0).performClick()
        Screens.settle(500)
        assertTrue("How was your Surprise Bag?" !in feed(main))
        (shown(main) as BucketListFragment).refresh()
        Screens.settle()
        assertTrue(feed(main).toString(), "Near you" in feed(main) && "How was your Surprise Bag?" !in feed(main))
    }

    /** The surveys from the start: the popup that the start names (a reward redeemed) opens the rewards survey on it. */
    @Test
    fun aRedeemedRewardsPopupOpensItsSurvey() {
        val token = Nearby.logIn("popup")
        val email = (app.component.userRepositoryProvider.get() as UserRepository).currentUser().email
        // Stores a CLAIMED reward for this user at the stub, keyed "r-" plus the e-mail, and
        // redeems it so that the next app start names it.
        StubBackend.post("stub/specialRewards", JSONObject().put("email", email).put("reward", JSONObject()
            .put("reward_id", "r-$email").put("status", "CLAIMED").put("store_name", "Corner Bakery").put("discount_percentage", "20")))
        StubBackend.post("api/user/rewards/v2/r-$email/redeem", JSONObject(), token)
        // Building the main screen runs the start, whose popup is expected to start the survey at
        // once.
        val survey = shadowOf(Nearby.mainScreen()).nextStartedActivity
        assertEquals(RewardsSurveyActivity::class.java.name, survey.component!!.className)
        assertTrue(survey.getBooleanExtra("IS_REDEEMED", false))
        assertEquals("Corner Bakery" to "20", survey.getStringExtra("STORE_NAME") to survey.getStringExtra("DISCOUNT_PERCENTAGE"))
        // Once: a main screen opened again, before the next start, opens no survey.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screens.settle() }
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    /** Each bag that the feed shows is queued once as an impression of the discover feed, with this session's id. */
    @Test
    fun theFeedsBagsOnScreenAreQueuedAsImpressions() {
        Nearby.logIn("feed-seen")
        Nearby.mainScreen()
        // Impressions must carry this session's id, read from the event repository.
        val session = (app.component.eventRepositoryProvider.get() as EventRepository).getSessionId()
        val store = app.component.localDataStoreProvider.get() as DataStore<Preferences>
        // Queued, or already sent by the queue's worker.
        fun seen(): Boolean {
            // The local queue is a JSON string under "trackingEvents"; an absent key counts as an
            // empty array.
            val queued = JSONArray(runBlocking { store.data.first()[stringPreferencesKey("trackingEvents")] } ?: "[]")
            // Events that the worker already sent are read from the stub, so a sent impression
            // still counts.
            val sent = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build()).execute().use { JSONArray(it.body!!.string()) }
            // Queued and sent events are merged, and each one's properties are matched as text on
            // the DISCOVER bucket type and the session id.
            return (0 until queued.length()).map { queued.getJSONObject(it) }.plus((0 until sent.length()).map { sent.getJSONObject(it) })
                .map { it.optJSONObject("properties")?.toString().orEmpty() }
                .any { "\"bucket_type\":\"DISCOVER\"" in it && session in it }
        }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, settling 200 between checks, then asserts once more so a
        // timeout fails.
        while (!seen() && System.currentTimeMillis() < deadline) Screens.settle(200)
        assertTrue(seen())
    }

    /** A heart tapped on a feed's bag marks the bag a favourite at the backend, and the heart shows it. */
    @Test
    fun aHeartOnTheFeedMarksTheBagAFavourite() {
        val token = Nearby.logIn("feed-heart")
        val main = Nearby.mainScreen()
        // Depth-first search of the feed for heart views, in child order.
        fun hearts(view: View): List<FavoriteIconView> = when (view) {
            is FavoriteIconView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { hearts(view.getChildAt(it)) }
            else -> emptyList()
        }
        hearts(rows(main)).first().performClick()
        Screens.settle(500)
        // Asks the backend for the first 10 favourites around Nearby's coordinates, with the same
        // token.
        val body = JSONObject().put("paging", JSONObject().put("page", 0).put("size", 10))
            .put("origin", JSONObject().put("latitude", Nearby.LATITUDE).put("longitude", Nearby.LONGITUDE))
        val favourites = StubBackend.post("api/item/v9/favorites", body, token).second
        assertTrue(favourites, "Corner Bakery" in favourites)
        assertTrue(hearts(rows(main)).first().isFavorite)
    }

    @Test
    fun itsViewModelSyncsTheUsersActiveOrdersAtTheStart() {
        val token = Nearby.logIn("active")
        val orderId = Orders.order(token, "3001").getString("order_id")
        val main = Nearby.mainScreen()
        // The view model's pre-capture state holds the active orders synced at the start; exactly
        // the one order placed is expected.
        val orders = main.viewModel.preCaptureController.ordersState.value.value as List<*>
        assertEquals(listOf(orderId), orders.map { (it as BriefOrder).orderId.value })
        // The same order also sits in the local brief-order table.
        assertEquals(listOf(orderId), runBlocking { app.component.briefOrderDao().getAll() }.map { it.orderId.value })
    }

    @Test
    fun feedFarFromEveryStoreSaysSo() {
        // This login passes its own latitude and longitude, unlike the other tests.
        Nearby.logIn("far", latitude = 55.6761, longitude = 12.5683)
        val feed = feed(Nearby.mainScreen())
        assertTrue(feed.toString(), "Nothing near you yet" in feed)
        assertTrue("Corner Bakery - Camden" !in feed)
    }

    @Test
    fun opensOnTheTabThatItsCallerAsksFor() {
        Nearby.logIn("destination")
        // The DESTINATION extra names the tab to open, and the bottom bar's selection must follow
        // it.
        val intent = Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.FAVORITES)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Screens.settle(500)
        assertTrue(shown(main) is FavoritesFragment)
        assertEquals(BottomNavItem.FAVORITES.menuId, main.bottomNavigation.selectedItemId)
    }

    @Test
    fun theProfilesSavedEntryOpensTheFavouritesTabByTheMainGraph() {
        Nearby.logIn("saved")
        val intent = Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Screens.settle()
        // Clicking the profile's "saved" entry must switch both the fragment and the selected
        // bottom item.
        Screens.click(main, app.getString(R.string.saved))
        assertTrue(shown(main) is FavoritesFragment)
        assertEquals(BottomNavItem.FAVORITES.menuId, main.bottomNavigation.selectedItemId)
    }

    @Test
    fun myStoreModeShowsMyStoreAndProfileOnly() {
        Nearby.logIn("store")
        // My-store mode is set before the screen is built, so the tabs are chosen with it on.
        Analytics.setMyStoreMode(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Screens.settle(500)
        assertEquals(listOf("My Store", "Profile"), tabs(main))
        assertTrue(shown(main) is MyStoreFragment)
    }
}
