package com.app.tgtg.feature.locationpicker

import app.browse.BrowseFragment
import app.experiment.BottomNavItem
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 25: the location picker, opened from the browse tab. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerActivityTest {
    @Test
    fun opensFromBrowseAndCentresOnTheUser() {
        Nearby.logIn("picker")
        val main = Nearby.mainScreen()
        main.bottomNavigation.selectedItemId = BottomNavItem.BROWSE.menuId
        Screens.settle()
        val browse = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BrowseFragment
        browse.binding.searchAndFilter.locationButton.performClick()
        val next = shadowOf(main).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, next.intent.component!!.className)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, next.intent).setup().get()
        Screens.settle()
        val viewModel = picker.viewModel.value
        assertFalse(viewModel.myLocationButtonState.value)
        Screens.click(picker, "My location")
        assertTrue(viewModel.myLocationButtonState.value)
        assertEquals(LatLngInfo(Nearby.LATITUDE, Nearby.LONGITUDE), viewModel.mapLocationState.value.latLng)
    }
}
