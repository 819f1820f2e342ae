package app.onboarding2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.experiment.BottomNavItem
import app.location.picker.LocationPickerViewModel
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.user.response.Address
import events.DiscoverOrigin
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Onboarding's address step, over the location picker that the opt-in opens: the address confirmed goes to the backend, and the picker ends the onboarding on the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingAddressTest {
    @Test
    fun theAddressConfirmedGoesToTheBackendAndTheSheetCloses() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Screens.logIn(app, "address@example.com")
        val intent = Intent(app, LocationPickerActivity::class.java).putExtra("ORIGIN", DiscoverOrigin.ONBOARDING)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        Screens.settle()
        assertTrue(Screens.shows(picker, picker.getString(R.string.onboarding_address_title)))
        // The map's geocoder (a device service) names the place that the map is on.
        val viewModel = ViewModelProvider(picker)[LocationPickerViewModel::class.java]
        val center = viewModel.mapLocationState.value.latLng
        viewModel.onAddressResolved(center, Address("1 Upper Street, London", center))
        Screens.settle()
        Screens.click(picker, picker.getString(R.string.onboarding_address_confirm))
        Screens.settle()
        val saved = JSONObject(URL(StubBackend.URL + "stub/pointsOfInterest?email=address@example.com").readText())
        assertEquals("1 Upper Street, London", saved.getJSONObject("GPS").getString("display_name"))
        assertFalse(Screens.shows(picker, picker.getString(R.string.onboarding_address_title)))
        // The picker's Apply ends the onboarding on the main screen's discover tab.
        picker.panel.panelSubmitBtn.performClick()
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(BottomNavItem.DISCOVER, next.getSerializableExtra("DESTINATION"))
    }
}
