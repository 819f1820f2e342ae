/*
 * Checks that the location picker changes the user's location, and that both the discover feed and
 * the browse list follow it. The helpers run in a fixed order: browse selects the tab and returns
 * its fragment, picker clicks the location button and builds the picker from the intent started
 * for result, and search types a query and reads back the suggestions. The first test picks
 * Islington with a 1 km radius, then checks the feed order and the list contents. The second test
 * checks the picker's titles for a blank query and for a query that finds nothing.
 */
package com.app.tgtg.feature.locationpicker

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import app.browse.BrowseFragment
import app.experiment.BottomNavItem
import app.search.BrowseListFragment
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The location picker, opened from the browse tab: a place searched and a radius chosen become the user's location, which the feed and the list follow. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerActivityTest {
    /**
     * Selecting the tab only queues the switch; the settle call runs it, so the container holds
     * the browse fragment before the cast.
     */
    private fun browse(main: MainActivity): BrowseFragment {
        main.bottomNavigation.selectedItemId = BottomNavItem.BROWSE.menuId
        Screens.settle()
        return main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BrowseFragment
    }

    /**
     * Reads the display names from the first pager page; items!! fails the test if the list has
     * not loaded.
     */
    private fun names(browse: BrowseFragment) =
        (browse.viewPagerAdapter.getFragmentAt(0) as BrowseListFragment).adapter.items!!.map { (it.data as BasicItem).displayName }

    private fun picker(browse: BrowseFragment): LocationPickerActivity {
        browse.binding.searchAndFilter.locationButton.performClick()
        // The picker was started for a result, so the test later reads its resultCode from this
        // activity's shadow.
        val next = shadowOf(browse.requireActivity()).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, next.intent.component!!.className)
        return Robolectric.buildActivity(LocationPickerActivity::class.java, next.intent).setup().get()
    }

    /**
     * Fires the keyboard's search action after setting the text. A hidden suggestion list counts
     * as no results and returns an empty list; otherwise the adapter's entries are read in order.
     */
    private fun search(picker: LocationPickerActivity, query: String): List<String> {
        picker.panel.textQuery.setText(query)
        picker.panel.textQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle()
        val list = picker.panel.suggestListview
        return if (list.visibility != View.VISIBLE) emptyList() else (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    @Test
    fun aPlaceSearchedAndARadiusChosenBecomeTheUsersLocation() {
        Nearby.logIn("picker")
        val main = Nearby.mainScreen()
        val browse = browse(main)
        assertEquals(listOf("Corner Bakery (Bakery bag)", "Green Grocer (Fruit and vegetable bag)"), names(browse))
        val picker = picker(browse)
        assertEquals(listOf("Islington, London"), search(picker, "islington"))
        shadowOf(picker.panel.suggestListview).performItemClick(0)
        // A slider value of 1f must show as "1 km" in the distance label.
        picker.panel.radiusSlider.value = 1f
        assertEquals("1 km", picker.panel.tvdistance.text.toString())
        picker.panel.panelSubmitBtn.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // Back on the main screen, the feed is fetched around Islington, and the list holds what lies within 1 km of it.
        main.bottomNavigation.selectedItemId = BottomNavItem.DISCOVER.menuId
        Screens.settle()
        val feed = Nearby.texts(main.findViewById<View>(R.id.main_fragment_container)!!)
        // indexOf gives -1 for a missing text. With Islington at 2 and Camden at 5, the check is 2
        // in 0 until 5, which passes. A missing Islington (-1) or a missing Camden (an empty
        // range) fails it.
        assertTrue(feed.toString(), feed.indexOf("Green Grocer - Islington") in 0 until feed.indexOf("Corner Bakery - Camden"))
        // Calling browse again reselects the tab, so the list is rebuilt around the new location.
        assertEquals(listOf("Green Grocer (Fruit and vegetable bag)"), names(browse(main)))
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        Nearby.logIn("picker-none")
        val picker = picker(browse(Nearby.mainScreen()))
        // An empty search is answered by the picker's own check: it asks for a place; a place found resets it.
        assertEquals(emptyList<String>(), search(picker, " "))
        assertEquals(picker.getString(R.string.location_picker_type_to_search), picker.panel.suggestTitle.text.toString())
        assertEquals(listOf("Islington, London"), search(picker, "islington"))
        // A query with no match leaves the list hidden and turns the title into the "no results"
        // message.
        assertEquals(emptyList<String>(), search(picker, "Atlantis"))
        assertEquals(View.VISIBLE, picker.panel.suggestTitle.visibility)
        assertEquals(picker.getString(R.string.location_picker_no_results), picker.panel.suggestTitle.text.toString())
    }
}
