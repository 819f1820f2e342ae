/*
 * Handles the two actions of the voucher-earned popup. Both close the dialog and log an event with
 * source VOUCHER_EARNED_POPUP. Variant 0 first opens InviteFriendsActivity with transition options
 * and logs invite friends. Other variants log find bag instead.
 */
package app.profile.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.experiment.TransitionAnimations.transitionOptions
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import tracking.TrackingEvent

class ReferralPopupAction private constructor(
        private val showDialog: MutableState<Boolean>,
        private val fragment: DetailScreen,
        val variant: Int,
) : () -> Unit {

    /**
     * The public constructors pick the variant by argument order alone: (showDialog, fragment)
     * gives 1 and (fragment, showDialog) gives 0, so swapping the arguments changes the behaviour.
     */
    constructor(
            showDialog: MutableState<Boolean>,
            fragment: DetailScreen,
    ) : this(showDialog, fragment, 1)

    constructor(
            fragment: DetailScreen,
            showDialog: MutableState<Boolean>,
    ) : this(showDialog, fragment, 0)

    override fun invoke() {
        when (variant) {
            0 -> {
                // requireActivity throws when the fragment is detached. The activity is started
                // before the dialog is hidden, so if the start throws, the dialog stays open and
                // nothing is logged.
                val activity = fragment.requireActivity()
                activity.startActivity(
                        Intent(activity, InviteFriendsActivity::class.java),
                        transitionOptions(activity)
                )
                showDialog.value = false
                fragment.settingsViewModel.onSectionFirstAccess(
                        TrackingEvent.ACTION_INVITE_FRIENDS,
                        TrackingKey.SOURCE,
                        TrackingScreen.VOUCHER_EARNED_POPUP.value
                )
            }
            else -> {
                // This branch only closes the dialog and records the find-bag event and opens no
                // screen.
                showDialog.value = false
                fragment.settingsViewModel.onSectionFirstAccess(
                        TrackingEvent.ACTION_FIND_BAG,
                        TrackingKey.SOURCE,
                        TrackingScreen.VOUCHER_EARNED_POPUP.value
                )
            }
        }
    }
}
