/*
 * Closes the loyalty card dialog and logs the close with the screen it was closed from. Variant 0
 * only hides the dialog and logs. Any other variant also shows an AlertBuilder with PROFILE
 * selected, built on the fragment's activity.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import tracking.TrackingEvent

class LoyaltyCardCloseAction(
        private val fragment: DetailScreen,
        private val showDialog: MutableState<Boolean>,
        val variant: Int,
) : (TrackingScreen) -> Unit {

    override fun invoke(trackingValue: TrackingScreen) {
        when (variant) {
            0 -> {
                showDialog.value = false
                fragment.settingsViewModel.onSectionFirstAccess(
                        TrackingEvent.ACTION_CLOSE_LOYALTY_CARD_PAGE,
                        TrackingKey.CLICK_FROM,
                        trackingValue.value
                )
            }
            else -> {
                showDialog.value = false
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch needs an attached fragment.
                val builder = AlertBuilder(fragment.requireActivity())
                builder.setSelectedItem(BottomNavItem.PROFILE)
                builder.show()
                // The tracking call comes after the alert is shown, so a failure to build the
                // alert skips the log.
                fragment.settingsViewModel.onSectionFirstAccess(
                        TrackingEvent.ACTION_CLOSE_LOYALTY_CARD_PAGE,
                        TrackingKey.CLICK_FROM,
                        trackingValue.value
                )
            }
        }
    }
}
