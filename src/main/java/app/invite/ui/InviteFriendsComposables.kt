/*
 * Builds the content of one invite friends destination, chosen by page: 0 gives the referral
 * screen, 1 the share screen and any other value the info screen. Each screen gets its callbacks
 * as InviteFriendsAction objects on the same activity, told apart only by an integer code. Each is
 * remembered with activity as its key, so recomposition reuses the same objects until the activity
 * changes.
 */
package app.invite.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.invite.info.ReferralInfoScreen
import app.invite.screens.ReferralScreen
import app.invite.screens.ReferralShareScreen
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity

/** Content of the invite friends destinations; [page] selects the screen. */
class InviteFriendsComposables(
    @JvmField val activity: InviteFriendsActivity,
    @JvmField val page: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (page) {
            0 -> {
                val viewModel = activity.viewModel
                // The view model is read from the activity on every composition; this screen gets
                // codes 1 to 4.
                ReferralScreen(
                    viewModel,
                    remember(activity) { InviteFriendsAction(activity, 1) },
                    remember(activity) { InviteFriendsAction(activity, 2) },
                    remember(activity) { InviteFriendsAction(activity, 3) },
                    remember(activity) { InviteFriendsAction(activity, 4) },
                )
            }
            1 -> {
                val viewModel = activity.viewModel
                // The share screen gets codes 10, 11 and 12, with code 0 passed last.
                ReferralShareScreen(
                    viewModel,
                    remember(activity) { InviteFriendsAction(activity, 10) },
                    remember(activity) { InviteFriendsAction(activity, 11) },
                    remember(activity) { InviteFriendsAction(activity, 12) },
                    remember(activity) { InviteFriendsAction(activity, 0) },
                )
            }
            else -> {
                // The info screen takes no view model, only the callbacks with codes 5 to 8.
                ReferralInfoScreen(
                    remember(activity) { InviteFriendsAction(activity, 5) },
                    remember(activity) { InviteFriendsAction(activity, 6) },
                    remember(activity) { InviteFriendsAction(activity, 7) },
                    remember(activity) { InviteFriendsAction(activity, 8) },
                )
            }
        }
    }
}
