package app.browse

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TextOnlyBinding
import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.newlocationpicker.NewLocationPicker
import com.google.android.material.tabs.TabLayout

/**
 * The browse tab's views: the search row and the sort order's label on top, the tabs of the list and map
 * pages below them, the pages (below the tabs, or under the whole header: TabPageCallback 0), and the in-place
 * location picker, hidden until opened.
 */
class BrowseFragmentBinding(context: Context) {
    val root = RelativeLayout(context)

    val searchAndFilter = SearchAndFilterView(context).apply {
        id = R.id.browse_search_and_filter
        setBackgroundColor(Color.WHITE)
    }

    val sortOption: TextOnlyBinding = TextOnlyBinding.inflate(LayoutInflater.from(context), root, false)

    val tabLayout = TabLayout(context).apply {
        id = R.id.tabLayout
        setBackgroundColor(Color.WHITE)
    }

    val viewPager = ViewPager2(context).apply { id = R.id.browse_view_pager }

    val newLocationPicker = NewLocationPicker(context).apply { visibility = View.GONE }

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        sortOption.root.id = R.id.browse_sort_option
        sortOption.root.setBackgroundColor(Color.WHITE)
        // The pages come first, so that the header draws over the map page, which lies under it.
        root.addView(viewPager, RelativeLayout.LayoutParams(match, match).apply { addRule(RelativeLayout.BELOW, tabLayout.id) })
        root.addView(searchAndFilter, RelativeLayout.LayoutParams(match, wrap))
        root.addView(sortOption.root, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.BELOW, searchAndFilter.id) })
        root.addView(tabLayout, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.BELOW, sortOption.root.id) })
        root.addView(newLocationPicker, RelativeLayout.LayoutParams(match, match))
    }
}
