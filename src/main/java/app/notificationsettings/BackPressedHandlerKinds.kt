package app.notificationsettings

import com.app.tgtg.feature.login.optin.OptInActivity

/**
 * BackPressedHandler's action that the tree does not start (no BackPressedHandler(target, 13) is created): the
 * opt-in screen's prompt (over a view model of OptInActivity that no file declares). Left out of the build (build/excluded.txt):
 * BackPressedHandler holds the actions that the tree starts.
 */
internal fun backPressedHandlerKind(target: Any, action: Int) {
        when (action) {
            // Without a prompt back is consumed and does nothing.
            13 -> with(target as OptInActivity){ if(showPrompt) viewModel.dismiss() }
        }
}
