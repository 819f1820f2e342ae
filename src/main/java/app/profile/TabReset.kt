package app.profile

import app.experiment.BottomNavItem
import com.app.tgtg.feature.main.MainActivity

/** The user leaves this tab for another screen: when the main screen shows again, the tab starts from its top. */
fun BottomNavItem.reset() {
    MainActivity.resetTab = this
}
