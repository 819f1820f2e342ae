/*
 * Shows the favorites tab as a Compose screen backed by FavoritesViewModel. Card and favorite
 * clicks go through ItemActionHandler, and empty-state clicks go to MainActivity's Discover tab.
 * The lifecycle callbacks keep the view model in step with the host. onViewCreated forwards window
 * insets and records a screen view. onResume tells MainActivity the tab is back and rechecks
 * connectivity, and onPause clears the offline flag.
 */
package app.favorites.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.experiment.BottomNavItem
import app.experiment.ConnectivityUtils
import theme.AppColors
import app.window.SystemUiCompat
import app.favorites.ui2.FavoritesScreen
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.feature.main.MainActivity
import events.DiscoverOrigin
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FavoritesFragment : HiltFragmentBase() {
    /**
     * Created lazily and scoped to this fragment, so the Compose screen and ItemActionHandler,
     * which reads fragment.viewModel, share one instance.
     */
    val viewModel: FavoritesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The UI is built with Compose; the screen gets the fragment's view model and item actions.
        val composeView =
            ComposeView(requireContext()).apply {
                setContent {
                    // Card clicks use handler kind 0, which opens the item's details, and favorite
                    // clicks use kind 1, which starts an order. The casts to BasicItem throw if
                    // the screen passes any other type. Empty-state clicks do nothing unless the
                    // host is a MainActivity.
                    FavoritesScreen(
                        viewModel = viewModel,
                        onCardClick = { ItemActionHandler(this@FavoritesFragment, 0)(it as BasicItem) },
                        onFavoriteClick = { ItemActionHandler(this@FavoritesFragment, 1)(it as BasicItem) },
                        onEmptyStateClick = { (activity as? MainActivity)?.openTab(BottomNavItem.DISCOVER, DiscoverOrigin.SCREEN_FAVORITES) },
                    )
                }
            }
        return composeView
    }

    override fun onPause() {
        super.onPause()
        // isOffline is cleared on pause; onResume sets it again from the current connectivity.
        viewModel.isOffline = false
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)
            ?.let { mainActivity: MainActivity ->
                lifecycleScope.launch { mainActivity.onTabResumed(this@FavoritesFragment) }
            }
        // Connectivity is read fresh on every resume, so a change made while paused shows up as
        // soon as the tab returns.
        viewModel.handleConnectionResult(ConnectivityUtils.isConnected(requireContext()), true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar color is reapplied each time the view is created, because another screen
        // may have changed it.
        SystemUiCompat.setStatusBarColor(requireActivity(), AppColors.statusBar)
        // The screen pads its content by the activity's window insets.
        (activity as? BaseActivity)?.insetsState?.onEach { viewModel.insets.value = it }?.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.forceSideCheck = origin == DiscoverOrigin.WIDGET
        viewModel
            .favoriteViewTracker
            .trackScreenView(viewModel.forceSideCheck)
        viewModel.forceSideCheck = false
    }

    override fun createAdapter(): BottomNavItem = BottomNavItem.FAVORITES
}
