/*
 * Handles the single collection-time change notification: handleEvent dismisses whatever popup was
 * assigned to popupWindow, and isEnabled returns the constant dismissable flag.
 */
package app.ui.compose

import android.widget.PopupWindow
import app.ui.binding.MainScreenBinding
import com.app.tgtg.model.remote.brief.BriefOrder

class BriefOrderOverlay(val briefOrder: BriefOrder) : EventHandler() {

    private val type = NotificationType.CollectionTimeChangedSingle

    private val dismissable = true

    var popupWindow: PopupWindow? = null

    override fun handleEvent(mainViewBinding: MainScreenBinding) {
        // A null popup or a hidden popup makes this call a no-op, so repeated events do nothing.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun getType(): NotificationType = type

    override fun isEnabled(): Boolean = dismissable
}
