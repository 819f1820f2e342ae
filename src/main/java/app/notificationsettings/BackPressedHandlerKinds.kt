package app.notificationsettings

import app.util.AppHelpers
import com.app.tgtg.feature.login.optin.OptInActivity
import onboarding.LocationPermissionViewModel

/**
 * BackPressedHandler's actions that the tree does not start (no BackPressedHandler(target, 12) or 13 is created):
 * the onboarding location page (LocationPermissionViewModel, which no file declares) and the opt-in screen's
 * prompt (over a view model of OptInActivity that no file declares). Left out of the build (build/excluded.txt):
 * BackPressedHandler holds the actions that the tree starts.
 */
internal fun backPressedHandlerKind(target: Any, action: Int) {
        when (action) {
            12 -> {
                with((target as LocationPermissionViewModel).binding) {
                    // On the first page back is consumed and nothing happens.
                    if(onboardingViewPager.currentItem != 0) AppHelpers.goToPreviousPage(onboardingViewPager)
                }
            }
            // Without a prompt back is consumed and does nothing.
            13 -> with(target as OptInActivity){ if(showPrompt) viewModel.dismiss() }
        }
}
