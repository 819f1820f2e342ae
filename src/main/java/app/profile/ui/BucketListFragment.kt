package app.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.discover3.DiscoverAdapter
import app.experiment.BottomNavItem
import app.notificationsettings.BackPressedHandler
import app.origin.OriginFragment
import com.app.tgtg.feature.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import discover.DiscoverViewModel
import managers.ComponentManager

/**
 * The home tab of the main screen (the nav destination homeScreen): the discover feed. Its view model loads the
 * buckets from the backend; DiscoverAdapter draws each row; pulling the list down loads them again.
 */
class BucketListFragment : OriginFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }
    val viewModel: DiscoverViewModel by viewModels()

    /** Whether the settings dialog shows; FragmentAction's kind 12 and its settings branch close it. */
    val showSettingsDialog = mutableStateOf(false)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun viewModel(): DiscoverViewModel = viewModel

    /** The feed's view model under the name that its popups' and loyalty card's actions (ReferralPopupAction, LoyaltyCardCloseAction) use. */
    val settingsViewModel: DiscoverViewModel get() = viewModel

    override fun createAdapter(): BottomNavItem = BottomNavItem.DISCOVER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = DiscoverAdapter()
        adapter.onRefreshRequested = FragmentAction(this, 1)
        adapter.onRecipeGeneratorClicked = FragmentAction(this, 3)
        adapter.impressionConsumer = DiscoverCallback(this, 7)
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val refreshLayout = SwipeRefreshLayout(requireContext())
        refreshLayout.addView(list)
        refreshLayout.setOnRefreshListener { refresh() }
        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.rows.clear()
            adapter.rows.addAll(rows)
            adapter.notifyDataSetChanged()
        }
        viewModel.loading.observe(viewLifecycleOwner) { refreshLayout.isRefreshing = it }
        // Back on the home tab leaves the app's main screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this, 5))
        return refreshLayout
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onTabResumed(this)
        // A location picked elsewhere makes the feed ask the backend again.
        viewModel.load(MainActivity.locationChanged, false)
        MainActivity.locationChanged = false
    }

    /** Loads the feed from the backend again, showing the progress. */
    fun refresh() = viewModel.load(true, true)
}
