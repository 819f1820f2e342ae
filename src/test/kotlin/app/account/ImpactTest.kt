package app.account

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.experiment.formatPrice
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.model.remote.payment.Price
import java.time.YearMonth
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The money and the CO2e that the user's collected orders saved, and the badges they earned. */
@RunWith(RobolectricTestRunner::class)
class ImpactTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** A new user who collected two Surprise Bags of one order (value 12.00, price 3.99 each) and has a parcel on its way. */
    private fun userWithACollectedOrder(name: String): String {
        val token = logInNewUser(name)
        val bags = Orders.order(token, "3001", JSONObject().put("quantity", 2))
        StubBackend.post("api/order/v8/${bags.getString("order_id")}/redeem", JSONObject(), token)
        Orders.order(token, "2001")
        return token
    }

    @Test
    fun theMoneyAndTheCo2eSavedCountTheCollectedOrders() {
        userWithACollectedOrder("impact")
        val money = Robolectric.buildActivity(MoneySavedActivity::class.java).setup().get()
        val saved = formatPrice(Price("GBP", 2, 1602))
        assertTrue(Screens.shows(money, saved))
        // Tapping the total shows the months.
        Screens.click(money, app.getString(R.string.money_saved_total))
        assertTrue(Screens.shows(money, YearMonth.now(ZoneOffset.UTC).toString()))
        val co2e = Robolectric.buildActivity(Co2eSavedActivity::class.java).setup().get()
        assertTrue(Screens.shows(co2e, app.getString(R.string.co2e_saved_value, 5.0)))
    }

    @Test
    fun theBadgesLoadOnlyOnline() {
        userWithACollectedOrder("badges")
        val offline = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        Screens.settle()
        assertEquals(app.getString(R.string.not_online_error), ShadowToast.getTextOfLatestToast())
        assertTrue("First rescue" !in Screens.texts(offline))

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val badges = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        assertTrue(Screens.shows(badges, "Five rescues"))
        assertTrue("First rescue" in Screens.texts(badges))
        // The latest badge's day, for people ("Dec 17, 2026"), not the backend's ISO time.
        assertTrue(Screens.texts(badges).any { it.matches(Regex("[A-Z][a-z]{2} \\d{1,2}, \\d{4}")) })
        // Opened on one badge, by its id as the backend gives it, the screen shows them as well.
        val onOne = Robolectric.buildActivity(BadgesActivity::class.java, Intent(app, BadgesActivity::class.java).putExtra("BADGE_ID", "first-rescue"))
        assertTrue(Screens.shows(onOne.setup().get(), "First rescue"))
    }
}
