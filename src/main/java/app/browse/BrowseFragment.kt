package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.browse.map.BrowseMapFragment
import app.coroutine.lambda.CharityScheduleScreen
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.getNameRes
import app.item.callback.TabPagerAdapter
import app.search.BrowseListFragment
import app.search.BrowseViewModel
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.local.SearchFilter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * The browse tab: a search row over two pages, the list of items around the user (BrowseListFragment) and
 * the map (BrowseMapFragment), in tabs (TabPagerAdapter). A search submitted in the box (SearchTextHandler)
 * is kept with the filters and loads the list again; the clear button resets the search and the location
 * button opens the location picker (BrowseActions). The tabs follow the page shown (TabPageCallback 0): the map
 * page lies under the header, and the tab reopens on the page last shown. While the tab is resumed, the list's favourite hearts
 * follow the user's favourites (FavoritesObserver). Its view model is shared with the list page through the
 * activity.
 */
class BrowseFragment : Fragment() {
    val analyticsTracker: BrowseViewModel by createViewModelLazy(BrowseViewModel::class,
        { ActivityViewModelSource(this, 0)() as ViewModelStore }, { ActivityViewModelSource(this, 1)() as CreationExtras },
        { ActivityViewModelSource(this, 2)() as ViewModelProvider.Factory })

    lateinit var binding: BrowseFragmentBinding

    lateinit var viewPagerAdapter: TabPagerAdapter

    /** The page shown: 0 the list, 1 the map. */
    var currentTab = 0

    /** Where the search text and the filters are kept. */
    val filterStore: FiltersRepository get() = analyticsTracker.filtersRepository

    val searchFilter: SearchFilter get() = filterStore.currentFilter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { FavoritesObserver(this@BrowseFragment).invoke(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrowseFragmentBinding(requireContext())
        viewPagerAdapter = TabPagerAdapter(this, requireActivity() as MainActivity)
        binding.viewPager.adapter = viewPagerAdapter
        // The map takes the swipes itself: the pages change by their tabs.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = viewPagerAdapter.createTabView(position)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(TabPageCallback(this, 0))
        binding.viewPager.setCurrentItem(CharityScheduleScreen.selectedTab, false)
        binding.searchAndFilter.apply {
            searchBox.setText(searchFilter.searchText)
            setSearchExpanded(searchFilter.isSearchOn())
            searchBox.setOnFocusChangeListener { _, focused -> if (focused) setSearchExpanded(true) }
            searchBox.setOnEditorActionListener { box, _, _ ->
                SearchTextHandler(this@BrowseFragment, 0).invoke(box.text.toString())
                false
            }
            clearButton.setOnClickListener { BrowseActions(this@BrowseFragment, 2).invoke() }
            locationButton.setOnClickListener { BrowseActions(this@BrowseFragment, 1).invoke() }
        }
        binding.sortOption.textView.setText(filterStore.getSortOption().getNameRes())
        return binding.root
    }

    /** Loads the list again with the search text and the filters as they are now. */
    fun refreshResults() {
        (viewPagerAdapter.getFragmentAt(0) as? BrowseListFragment)?.refresh()
    }

    fun reloadItems() = refreshResults()

    /** The search row shows the search expanded while [active] and a search text is set; the list loads again. */
    fun setSearchActive(active: Boolean) {
        binding.searchAndFilter.setSearchExpanded(active && searchFilter.isSearchOn())
        refreshResults()
    }

    /** The map's error asks to reset the filters: they and the search text clear, and both pages load anew. */
    fun onMapClosed() {
        filterStore.save(FiltersRepository.defaultFilters())
        filterStore.selectedFilters.clear()
        setSearchActive(false)
        (viewPagerAdapter.getFragmentAt(1) as? BrowseMapFragment)?.resetMapState()
    }

    /** The list page (Surprise Bags, [isMagicBag]) shows the sort order; the map doesn't sort. */
    fun applyTabState(isMagicBag: Boolean) {
        binding.sortOption.root.visibility = if (isMagicBag) View.VISIBLE else View.GONE
    }

    /** The height of the header over the pages, in pixels: the map page lies under it, the list below it. */
    fun getHeaderHeight(): Float = if (currentTab == 0) 0f else binding.tabLayout.bottom.toFloat()
}
