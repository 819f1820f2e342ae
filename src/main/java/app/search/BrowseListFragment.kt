package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ScrollCallback
import app.di.DetailsDataMule
import app.di.Navigator
import app.experiment.ConnectivityUtils
import app.experiment.ItemViewTracker
import app.item.callback.ItemListener
import app.listeners.OrdersAdapter
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.App
import com.app.tgtg.model.remote.item.response.BasicItem
import discover.rows.BucketType
import events.DiscoverOrigin

/**
 * The browse tab's list page (TabPagerAdapter's page 0): the items around the user that match the filters
 * and the search text, a page at a time as the list scrolls down (InfiniteScrollListener), pulled to
 * refresh. Its view model is the tab's, shared through the activity ([tracker]); ResultHandler takes what
 * it posts: a page of items (0), a missing location (1), loading (2) and errors (3). A tap opens the item,
 * the heart sets it as a favourite or not; back from the location picker, the list loads around the new place. Each
 * item on screen is reported once as an impression (ResultHandler kind 4 has the view model queue it).
 */
class BrowseListFragment : Fragment(), ItemListener {
    val tracker: BrowseViewModel by createViewModelLazy(BrowseViewModel::class,
        { ActivityViewModelSource(this, 0)() as ViewModelStore }, { ActivityViewModelSource(this, 1)() as CreationExtras },
        { ActivityViewModelSource(this, 2)() as ViewModelProvider.Factory })

    val filtersViewModel: BrowseViewModel by createViewModelLazy(BrowseViewModel::class,
        { ActivityViewModelSource(this, 3)() as ViewModelStore }, { ActivityViewModelSource(this, 4)() as CreationExtras },
        { ActivityViewModelSource(this, 5)() as ViewModelProvider.Factory })

    var binding: BrowseListBinding? = null

    val adapter = OrdersAdapter(this, ArrayList())

    val listAdapter: OrdersAdapter get() = adapter

    /** The loading overlay, shown while a page loads. */
    val animatorHolder: Lazy<LayoutAnimator> = lazy { LayoutAnimator(context) }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { trackImpressions() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BrowseListBinding(requireContext())
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            InfiniteScrollListener(this, tracker.pageSize, binding.recyclerView.layoutManager, ScrollCallback(this)))
        binding.container.setOnRefreshListener { refresh() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding?.recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        binding?.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tracker.items.observe(viewLifecycleOwner) { ResultHandler(this, 0).invoke(it) }
        tracker.noLocation.observe(viewLifecycleOwner) { ResultHandler(this, 1).invoke(it) }
        tracker.isLoading.observe(viewLifecycleOwner) { ResultHandler(this, 2).invoke(it) }
        tracker.errors.observe(viewLifecycleOwner) { ResultHandler(this, 3).invoke(it) }
        refresh()
    }

    override fun onResume() {
        super.onResume()
        if (tracker.locationChanged()) refresh()
    }

    override fun onDestroyView() {
        animatorHolder.value.detach()
        binding = null
        super.onDestroyView()
    }

    /** Clears the list and loads its first page again. */
    fun refresh() {
        adapter.clearItems()
        binding?.errorView?.visibility = View.GONE
        tracker.items.value = emptyList()
        tracker.reload()
    }

    /** Reports the items on screen that were not reported yet, each as an impression. */
    private fun trackImpressions() {
        val binding = binding ?: return
        val impressions = ((requireActivity().application as App).component.itemViewTrackerProvider.get() as ItemViewTracker)
        impressions.trackVisibleItems(adapter.items.orEmpty().map { it.data as? BasicItem },
            binding.recyclerView.layoutManager as LinearLayoutManager, BucketType.CLASSIC, "browse_list") { ResultHandler(this, 4).invoke(it) }
    }

    /** The list reached its end: the next page loads. */
    fun loadNextPage() = tracker.loadNextPage()

    /** The sort order changed: the list loads anew. */
    fun applySort() = refresh()

    /** A fast scroll puts the keyboard of the search box away. */
    fun onFastScroll() = ConnectivityUtils.hideKeyboard(requireActivity())

    fun showError(error: GenericErrors) {
        binding?.container?.isRefreshing = false
        binding?.errorView?.showError(error)
    }

    override fun onItemSelected(item: BasicItem) {
        Navigator.openItemViewLegacy(item.information.itemId, DetailsDataMule(requireActivity(), origin = DiscoverOrigin.SCREEN_BROWSE_LIST))
    }

    override fun onItemRemoved(item: BasicItem) {
        item.favorite = !item.favorite
        tracker.toggleFavorite(item)
    }
}
