/*
 * Hosts the profile Compose screen in a fragment and turns its clicks into tracked events plus
 * navigation. onCreateView builds a ComposeView whose callbacks each log a TrackingEvent through
 * the fragment-scoped ProfileViewModel. They then move to the settings, favorites, home, upgrade,
 * QR scan or avatar screens. onResume reloads the view model's data each time the fragment comes
 * back, but it requests orders, the profile and the recipe banner only when isOnline is true.
 */
package app.profile

import tracking.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.experiment.BottomNavItem
import app.experiment.isOnline
import app.window.SystemUiCompat
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import theme.AppColors

@AndroidEntryPoint
class ProfileFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment, so the same instance outlives view recreation for
     * as long as the fragment lives.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    override val trackingScreen = BottomNavItem.PROFILE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The settings, upgrade, QR scan and avatar callbacks call trackingScreen.reset
                // before leaving, while the saved and claimed callbacks only track and navigate.
                ProfileScreen(
                    onSettingsClicked = {
                        viewModel.trackEvent(TrackingEvent.SCREEN_MENU_ACCOUNT_SETTINGS)
                        trackingScreen.reset()
                        requireActivity().startActivity<SettingsActivity>()
                    },
                    onSavedClicked = {
                        viewModel.trackEvent(TrackingEvent.SCREEN_MENU_FAVORITES_SAVED)
                        navigateTo(R.id.favoritesScreen)
                    },
                    onClaimedClicked = {
                        viewModel.trackEvent(TrackingEvent.SCREEN_MENU_FAVORITES_CLAIMED)
                        navigateTo(R.id.homeScreen, HomeTab.CLAIMED)
                    },
                    onUpgradeClicked = {
                        viewModel.trackEvent(TrackingEvent.BUTTON_MENU_UPGRADE)
                        trackingScreen.reset()
                        requireActivity().launchSignedInUrl(
                            PremiumUpgradeAction(
                                feature = null,
                                label = null,
                                interaction = null,
                            ),
                          viewModel.eventTrackingManager,
                        )
                    },
                    viewModel = viewModel,
                    saved = viewModel.savedState.collectAsStateLifecycleAware().value,
                    goToScanQrCode = {
                        viewModel.trackEvent(TrackingEvent.SCREEN_SCAN_QR_CODE)
                        trackingScreen.reset()
                        navigateTo(R.id.scanQrCodeScreen)
                    },
                    onAvatarClicked = {
                        viewModel.trackEvent(TrackingEvent.SCREEN_MENU_EDIT_AVATAR)
                        trackingScreen.reset()
                        navigateTo(R.id.avatarScreen)
                    },
                )
            }
        }.also {
            // This runs once per view creation, so SCREEN_MENU is logged again each time the view
            // is rebuilt, not on every resume.
            viewModel.trackEvent(TrackingEvent.SCREEN_MENU)
        }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { mainActivity ->
            lifecycleScope.launch {
                // The onboarding check runs only when the host is MainActivity, and it is
                // cancelled along with lifecycleScope when the fragment is destroyed.
                mainActivity.maybeShowProfileOnboarding(this@ProfileFragment)
            }
        }

        // The avatar and the name reload on every resume, whether or not the device is online.
        viewModel.refreshAvatar()
        viewModel.getUserName()

        // When offline, orders, the profile refresh and the recipe banner are not requested, so
        // the screen keeps whatever state it last had.
        if (requireContext().isOnline()) {
            viewModel.getCurrentOrders()
            viewModel.waitForProfileJob()

            // Recipe Generator feature
            viewModel.loadRecipeGeneratorBanner()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The colour is set again on each view creation because the status bar belongs to the
        // activity.
        SystemUiCompat.setStatusBarColor(requireActivity(), AppColors.statusBar)
    }
}
