package app.browse

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.experiment.BottomNavItem
import app.experiment.ExperimentKey
import app.network.StubBackend
import app.search.BrowseListFragment
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The browse tab's list of the Surprise Bags around the user, with its search; the bags seen are queued as impressions. */
@RunWith(RobolectricTestRunner::class)
class BrowseFragmentTest {
    private fun browse(): BrowseFragment {
        val main = Nearby.mainScreen()
        main.bottomNavigation.selectedItemId = BottomNavItem.BROWSE.menuId
        Screens.settle()
        // The browse tab opens on the page chosen last in the process (CharityScheduleScreen.selectedTab): the list's.
        return (main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BrowseFragment).also {
            it.binding.tabLayout.getTabAt(0)!!.select()
            Screens.settle(500)
        }
    }

    private fun list(browse: BrowseFragment) = browse.viewPagerAdapter.getFragmentAt(0) as BrowseListFragment

    private fun names(browse: BrowseFragment) = list(browse).adapter.items!!.map { (it.data as BasicItem).displayName }

    @Test
    fun listsTheBagsAroundTheUserAndSearchesThem() {
        Nearby.logIn("browse")
        val browse = browse()
        assertEquals(listOf("Corner Bakery (Bakery bag)", "Green Grocer (Fruit and vegetable bag)"), names(browse))

        val search = browse.binding.searchAndFilter.searchBox
        search.setText("fruit")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle()
        assertEquals(listOf("Green Grocer (Fruit and vegetable bag)"), names(browse))

        browse.binding.searchAndFilter.clearButton.performClick()
        Screens.settle()
        assertEquals(2, names(browse).size)

        // A search that finds nothing says so; its button clears the search, and the list holds all again.
        search.setText("sushi")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle()
        val error = list(browse).binding!!.errorView
        assertEquals(listOf("Nothing matches your filters", "Change or clear your filters to see more offers.", "Reset filters"), Nearby.texts(error))
        error.binding.errorButton.performClick()
        Screens.settle()
        assertEquals(2, names(browse).size)
        assertEquals("", search.text.toString())
    }

    @Test
    fun theBagOnScreenIsQueuedAsAnImpression() {
        Nearby.logIn("browse-seen")
        // On the list page (the tab reopens on the page that was open last).
        browse().binding.tabLayout.getTabAt(0)!!.select()
        Screens.settle()
        val app = ApplicationProvider.getApplicationContext<App>()
        val store = app.component.localDataStoreProvider.get() as DataStore<Preferences>
        // Queued, or already sent by the queue's worker; the tracker and the queue work off the main thread.
        fun queued() = runBlocking { store.data.first()[stringPreferencesKey("trackingEvents")].orEmpty() } +
            OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build()).execute().use { it.body!!.string() }
        val deadline = System.currentTimeMillis() + 10_000
        while ("\"item_id\":\"3001\"" !in queued() && System.currentTimeMillis() < deadline) Screens.settle(200)
        assertTrue(queued(), "\"item_id\":\"3001\"" in queued())
    }

    @Test
    fun withoutALocationOffersTheLocationPicker() {
        Nearby.logIn("nowhere", latitude = 0.0, longitude = 0.0)
        val browse = browse()
        val error = list(browse).binding!!.errorView
        assertTrue("Where are you?" in Nearby.texts(error))
        assertEquals(emptyList<String>(), names(browse))
        fun button(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text == "Choose a location" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
            else -> null
        }
        button(error)!!.performClick()
        val picker = shadowOf(browse.requireActivity()).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(1212, picker.requestCode)

        // In the new picker's experiment the search row's location button opens the picker in place, and its Apply
        // changes the browse tab's location.
        browse.analyticsTracker.featureToggles.assigned[ExperimentKey.APPTRK_CM_NEW_LOCATION_PICKER] = "on"
        browse.binding.searchAndFilter.locationButton.performClick()
        Screens.settle()
        MainActivity.locationChanged = false
        Screens.click(browse.requireActivity(), browse.getString(R.string.location_picker_apply))
        assertTrue(MainActivity.locationChanged)
    }
}
