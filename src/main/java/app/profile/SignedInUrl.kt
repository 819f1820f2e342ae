package app.profile

import android.app.Activity
import android.widget.Toast
import com.app.tgtg.R
import tracking.EventTrackingManager

/**
 * Stand-in for the upgrade's page, which opens signed in on the maker's web shop: the upgrade is a purchase,
 * whose shop and billing can't be had here, so it says that the upgrade isn't available and nothing is bought.
 */
fun Activity.launchSignedInUrl(action: PremiumUpgradeAction, eventTrackingManager: EventTrackingManager) {
    Toast.makeText(this, R.string.profile_upgrade_unavailable, Toast.LENGTH_LONG).show()
}
