/*
 * Handles the confirm-email notification: handleEvent dismisses the popup stored in popupWindow if
 * it is showing, and isEnabled returns the constant dismissable flag.
 */
package app.ui.compose

import android.widget.PopupWindow
import app.ui.binding.MainScreenBinding

class ConfirmEmailOverlay(val confirmed: Boolean) : EventHandler() {

    private val type = NotificationType.ConfirmEmail

    private val dismissable = true

    var popupWindow: PopupWindow? = null

    override fun handleEvent(mainViewBinding: MainScreenBinding) {
        // If popupWindow is null, the comparison is false and nothing happens.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun getType(): NotificationType = type

    override fun isEnabled(): Boolean = dismissable
}
