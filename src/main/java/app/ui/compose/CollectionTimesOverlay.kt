/*
 * Handles the collection-times-changed notification by dismissing the popup assigned to
 * popupWindow, and isEnabled always returns true through the dismissable constant.
 */
package app.ui.compose

import android.widget.PopupWindow
import app.ui.binding.MainScreenBinding

class CollectionTimesOverlay : EventHandler() {

    private val type = NotificationType.CollectionTimesChanged

    private val dismissable = true

    var popupWindow: PopupWindow? = null

    override fun handleEvent(mainViewBinding: MainScreenBinding) {
        // Nothing happens when no popup is set or when it is not showing.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun getType(): NotificationType = type

    override fun isEnabled(): Boolean = dismissable
}
