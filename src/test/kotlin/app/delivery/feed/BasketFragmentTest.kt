package app.delivery.feed

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.IntentCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapters.FeedItemHolder
import app.coroutine.lambda.TokenManager
import app.experiment.BottomNavItem
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.ItemId
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import repositories.SessionManager

/** The parcel shop, a tab of the main screen for a user whom the backend shows parcel items. */
@RunWith(RobolectricTestRunner::class)
class BasketFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Logs [email] in with the backend's user in [country], and opens the main screen, the logged-in user's home. */
    private fun mainScreen(email: String, country: String): Pair<MainActivity, String> {
        StubBackend.start()
        val tokens = StubBackend.logIn(email)
        val accessToken = tokens.getString("access_token")
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", country), accessToken)
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(accessToken, tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get() to accessToken
    }

    private fun openParcels(main: MainActivity): BasketFragment {
        main.bottomNavigation.selectedItemId = BottomNavItem.MANUFACTURER.menuId
        Screens.settle()
        return main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BasketFragment
    }

    /** The rows that the feed shows: a title, or an item's name and price. */
    private fun rows(feed: RecyclerView): List<String> = (0 until feed.childCount).map { index ->
        when (val holder = feed.getChildViewHolder(feed.getChildAt(index))) {
            is FeedItemHolder -> "${holder.name.text} ${holder.price.text}"
            is ItemWithCallbackViewHolder -> holder.itemBinding.storyText.text.toString()
            else -> (holder.itemView as TextView).text.toString()
        }
    }

    private fun item(feed: RecyclerView, name: String): FeedItemHolder = (0 until feed.childCount)
        .map { feed.getChildViewHolder(feed.getChildAt(it)) }.filterIsInstance<FeedItemHolder>().first { it.name.text == name }

    private fun add(feed: RecyclerView, name: String, times: Int) = repeat(times) {
        item(feed, name).addButton.performClick()
        Screens.settle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun parcelShopShowsTheFeedAndPricesTheBasket() {
        val (main, _) = mainScreen("parcels@example.com", "GB")
        val fragment = openParcels(main)
        val binding = fragment.binding!!
        val story = "Meet the makers who save food with us"
        assertEquals(listOf(story, "Parcels", "Snack box £5.99", "Tea parcel £8.99", "Pasta parcel £10.99"), rows(binding.recyclerView))
        // The category carousel shows the feed's sections; a tap selects one, for the feed to go to.
        val category = ((binding.categoryCarousel.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as Button
        assertEquals("Parcels", category.text.toString())
        category.performClick()
        assertEquals("Parcels", binding.categoryCarousel.selectedCategoryId)
        assertEquals("Parcels", fragment.viewModel.selectedCategory.value)
        // The sold-out parcel can't be added.
        assertEquals(false, item(binding.recyclerView, "Pasta parcel").addButton.isEnabled)

        // Two of the three tea parcels wanted are left: the basket holds 2 and the snack box, priced by the backend.
        add(binding.recyclerView, "Tea parcel", 3)
        assertEquals(app.getColor(R.color.flash_sale_count_over), (binding.bannerBasketLayout.background as ColorDrawable).color)
        add(binding.recyclerView, "Snack box", 1)
        // The basket could check out before this pricing and still can.
        assertEquals(app.getColor(R.color.flash_sale_count_active), (binding.bannerBasketLayout.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, binding.bannerBasketLayout.visibility)
        assertEquals("3", binding.subtitleView.text.toString())
        assertEquals("£23.97", binding.priceView.text.toString())

        // Online, an item opens its page, and the banner the basket.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        item(binding.recyclerView, "Snack box").itemView.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, page.component!!.className)
        assertEquals(ItemId("2001"), IntentCompat.getParcelableExtra(page, "ITEM_ID", ItemId::class.java))
        binding.bannerLayout.performClick()
        assertEquals(ParcelBasketActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The story card opens the manufacturers' about pages, and leaves the feed.
        (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }
            .first { binding.recyclerView.getChildViewHolder(it) is ItemWithCallbackViewHolder }.performClick()
        assertEquals(ManufacturerAboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Screens.settle()
        assertTrue(story !in rows(binding.recyclerView))
    }

    @Test
    fun noParcelTabOutsideTheParcelCountries() {
        val (main, _) = mainScreen("noparcels@example.com", "DK")
        assertNull(main.bottomNavigation.menu.findItem(BottomNavItem.MANUFACTURER.menuId))
    }

    @Test
    fun feedThatFailsToLoadShowsTheError() {
        val (main, accessToken) = mainScreen("moved@example.com", "GB")
        // The user moves to a country without parcels: the backend refuses the feed.
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "DK"), accessToken)
        val binding = openParcels(main).binding!!
        assertEquals(View.VISIBLE, binding.genericErrorView.visibility)
        assertEquals(View.GONE, binding.swipeRefreshLayout.visibility)
        assertEquals(app.getString(2132018205), binding.genericErrorView.binding.errorTitle.text.toString())
    }
}
