package app.browse.map

import android.view.View
import app.browse.BrowseFragment
import app.experiment.BottomNavItem
import app.map.sheet.AnalyticsTracker
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import geo.LatLngBounds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 22: the browse tab's map page. Play services' map never becomes ready here, so the camera never stops on a
 * place: what its stop would fetch is asked of the page's view model directly.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseMapFragmentTest {
    private val camden = LatLngInfo(Nearby.LATITUDE, Nearby.LONGITUDE)
    private val islington = LatLngInfo(51.5386, -0.1030)

    private fun mapPage(): BrowseMapFragment {
        val main = Nearby.mainScreen()
        main.bottomNavigation.selectedItemId = BottomNavItem.BROWSE.menuId
        Screens.settle(500)
        val browse = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as BrowseFragment
        browse.binding.tabLayout.getTabAt(1)!!.select()
        Screens.settle(500)
        assertEquals(1, browse.currentTab)
        assertEquals(View.GONE, browse.binding.sortOption.root.visibility)
        return browse.viewPagerAdapter.getFragmentAt(1) as BrowseMapFragment
    }

    private fun load(tracker: AnalyticsTracker, southWest: LatLngInfo, northEast: LatLngInfo) = runBlocking {
        AnalyticsTracker.LoadAction(tracker, LatLngBounds(southWest, northEast), 13f).invoke(this)
    }

    @Test
    fun marksEachStoreOnScreenByWhatIsLeft() {
        Nearby.logIn("map")
        val tracker = mapPage().tracker
        load(tracker, LatLngInfo(51.50, -0.20), LatLngInfo(51.56, -0.05))
        assertEquals(mapOf(camden to MarkerType.ITEM, islington to MarkerType.ITEM_GRAY), tracker.clustersLiveData.value)
        assertEquals("Corner Bakery (Bakery bag)", tracker.findItem(camden)!!.displayName)

        // Only the part of the map on screen: the bakery's corner.
        load(tracker, LatLngInfo(51.53, -0.15), LatLngInfo(51.54, -0.13))
        assertEquals(mapOf(camden to MarkerType.ITEM), tracker.clustersLiveData.value)
        assertEquals(null, tracker.findItem(islington))
    }

    /**
     * Jobs 27 and 28, the item card: the sheet of a store tapped on the map (set up as the marker's tap sets it; the
     * map can't be tapped here) shows its item's card, with the store, when to collect and the price; a tap on the
     * card opens the item's page.
     */
    @Test
    fun aStoresSheetShowsItsItemCardWhichOpensTheItem() {
        Nearby.logIn("map-card")
        val map = mapPage()
        load(map.tracker, LatLngInfo(51.50, -0.20), LatLngInfo(51.56, -0.05))
        val sheet = map.binding!!.mapBottomSheet
        sheet.setOnItemCardClicked(ItemClickHandler(map, 2))
        sheet.setSheetData(map.sheetData.copy(itemList = map.tracker.itemsByLocation!![camden]))
        val main = map.requireActivity()
        assertTrue(Screens.shows(main, "£3.99"))
        val texts = Screens.texts(main)
        assertTrue(texts.toString(), "Corner Bakery - Camden" in texts && texts.any { it.startsWith("Collect to") })
        Screens.click(main, "£3.99")
        assertEquals(ItemViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
