/*
 * Dismisses the given popup window when a clicked view invokes it, whatever kind it was built
 * with.
 */
package app.ui.widgets

import android.view.View
import android.widget.PopupWindow

class PopupDismissClick(private val popupWindow: PopupWindow, private val kind: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (kind) {
            0 -> popupWindow.dismiss()
            else -> popupWindow.dismiss()
        }
    }
}
