/*
 * Click listener for settings: kind 0 acts as the back button, and any other kind counts taps on
 * the activity's fields to reveal a server selector.
 */
package app.manageaccount

import android.view.View
import app.serverselector.ServerRepository
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity

class SettingsClickHandler(
    val activity: SettingsActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            Kind.MENU_ACTION_BACK -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val currentTime = System.currentTimeMillis()
                // The window runs from the first tap and does not slide: a tap 3.5 s after it
                // resets the count to 1 and starts a new window, while an eighth fast tap reaches
                // 8 and does not reopen the selector.
                activity.clickCount = if (activity.lastUpdateTime != 0L && currentTime - activity.lastUpdateTime <= 3 * 1000) {
                    activity.clickCount + 1
                } else {
                    activity.lastUpdateTime = currentTime
                    1
                }

                // Seven taps within three seconds of the first one open the server selector
                if (activity.clickCount == 7) {
                    ServerRepository().show(activity.supportFragmentManager, "ServerSelector")
                }
            }
        }
    }

    private companion object {
        object Kind {
            const val MENU_ACTION_BACK = 0
        }
    }
}
