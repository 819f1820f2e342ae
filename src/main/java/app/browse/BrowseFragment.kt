package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.browse.map.BrowseMapFragment
import com.app.tgtg.R

/**
 * The browse tab: it hosts the browse pages as its children. The map page (BrowseMapFragment) stands in
 * the tree; the list page (app.search.BrowseListFragment) and the tabs between the two (TabPagerAdapter)
 * join when the list page is written, and with them a header above the pages.
 */
class BrowseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.browse_page_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) showMap()
    }

    /** The map page was closed (its filters' error): the map opens anew, with no selection or error. */
    fun onMapClosed() = showMap()

    /** The height of the header above the pages, in pixels: none yet. */
    fun getHeaderHeight(): Float = 0f

    private fun showMap() {
        childFragmentManager.beginTransaction().replace(R.id.browse_page_container, BrowseMapFragment()).commit()
    }
}
