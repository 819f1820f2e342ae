package app.browse.map

import android.view.View
import app.browse.BrowseFragment
import app.experiment.BottomNavItem
import android.view.MotionEvent
import android.view.ViewGroup
import app.map.GeoPoint
import com.google.android.gms.maps.model.LatLng
import mapstandin.StandInMap
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The browse tab's map page. Google's map can't be had here: the map stand-in (stubs/java/mapstandin) hands the
 * page its map, which loads, goes to the user's place and, each time the camera stops, has the page fetch what is on
 * screen and mark it.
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
        Screens.settle(1500)
        assertEquals(1, browse.currentTab)
        assertEquals(View.GONE, browse.binding.sortOption.root.visibility)
        return browse.viewPagerAdapter.getFragmentAt(1) as BrowseMapFragment
    }

    @Test
    fun marksEachStoreOnScreenByWhatIsLeft() {
        Nearby.logIn("map")
        val page = mapPage()
        // At the user's place, at the map's zoom: the bakery's corner only.
        assertEquals(mapOf(camden to MarkerType.ITEM), page.tracker.clustersLiveData.value)
        assertEquals(setOf(camden), page.clusterTypes.keys)
        assertEquals("Corner Bakery (Bakery bag)", page.tracker.findItem(camden)!!.displayName)

        // Zoomed out, the shop in Islington too, greyed: it has nothing left.
        page.moveCamera(GeoPoint(camden.latitude, camden.longitude), 11f)
        Screens.settle(1000)
        assertEquals(mapOf(camden to MarkerType.ITEM, islington to MarkerType.ITEM_GRAY), page.tracker.clustersLiveData.value)
    }

    /** Nothing on the part of the map on screen: the sheet says so. */
    @Test
    fun saysWhenNothingIsAround() {
        Nearby.logIn("map-empty", 55.6761, 12.5683)
        val page = mapPage()
        assertTrue(page.clusterTypes.isEmpty())
        assertTrue(Screens.shows(page.requireActivity(), "Nothing around here"))
    }

    /**
     * The item card: a tap on a store's marker shows its item's card in the sheet, with the store, when
     * to collect and the price; a tap on the card opens the bag's page as every other way to a bag does, the legacy one
     * (which hands over to the new item view itself when its experiment is on).
     */
    @Test
    fun aStoresMarkerShowsItsItemCardWhichOpensTheItem() {
        Nearby.logIn("map-card")
        val page = mapPage()
        fun standIn(view: View): List<StandInMap> = when (view) {
            is StandInMap -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { standIn(view.getChildAt(it)) }
            else -> emptyList()
        }
        val map = standIn(page.requireView()).single()
        val at = map.toScreen(LatLng(camden.latitude, camden.longitude))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x.toFloat(), at.y - 0.5f, 0))
        }
        Screens.settle(500)
        val main = page.requireActivity()
        assertEquals(camden, page.selectedLocation)
        assertTrue(Screens.shows(main, "£3.99"))
        val texts = Screens.texts(main)
        assertTrue(texts.toString(), "Corner Bakery - Camden" in texts && texts.any { it.startsWith("Collect to") })
        Screens.click(main, "£3.99")
        assertEquals(ItemViewActivityLegacy::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
