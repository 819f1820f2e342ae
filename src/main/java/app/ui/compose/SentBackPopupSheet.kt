/*
 * Event handler for the CollectionSentBack notification that always reports itself enabled.
 * Handling an event only dismisses its popup when one is present and showing.
 */
package app.ui.compose

import android.widget.PopupWindow
import app.main.ResultInvoker
import app.ui.binding.MainScreenBinding
import com.app.tgtg.model.remote.brief.BriefOrder

class SentBackPopupSheet(val briefOrder: BriefOrder, val trackEvent: ResultInvoker) :
    EventHandler() {

    /**
     * Starts null; the safe calls make handleEvent do nothing while it is unset.
     */
    var popupWindow: PopupWindow? = null

    val notificationType: NotificationType = NotificationType.CollectionSentBack

    val enabled: Boolean = true

    override fun handleEvent(mainViewBinding: MainScreenBinding) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    override fun getType(): NotificationType = notificationType

    override fun isEnabled(): Boolean = enabled
}
