package app.account

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Jobs 50, 51 and 52: the money and the CO2e that the user's orders saved, and the badges they earned (none yet). */
@RunWith(RobolectricTestRunner::class)
class ImpactTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theMoneyAndTheCo2eSavedShowWhatTheBackendCounted() {
        logInNewUser("impact")
        val money = Robolectric.buildActivity(MoneySavedActivity::class.java).setup().get()
        assertTrue(Screens.shows(money, app.getString(R.string.money_saved_total)))
        val co2e = Robolectric.buildActivity(Co2eSavedActivity::class.java).setup().get()
        assertTrue(Screens.shows(co2e, app.getString(R.string.co2e_saved_value, 0.0)))
    }

    @Test
    fun theBadgesLoadOnlyOnline() {
        logInNewUser("badges")
        val offline = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        Screens.settle()
        assertEquals(app.getString(R.string.not_online_error), ShadowToast.getTextOfLatestToast())
        assertTrue(app.getString(R.string.badges_empty_state) !in Screens.texts(offline))

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val badges = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        assertTrue(Screens.shows(badges, app.getString(R.string.badges_empty_state)))
        assertTrue(app.getString(R.string.badges_title) in Screens.texts(badges))
    }
}
