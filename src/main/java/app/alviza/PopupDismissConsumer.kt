/*
 * Dismisses the popup on click; both branches do the same thing, so the type passed in does not
 * change the result.
 */
package app.alviza

import android.view.View
import android.widget.PopupWindow
import androidx.core.util.Consumer

class PopupDismissConsumer(popupWindow: PopupWindow, type: Int) : Consumer<View> {

    private val popupWindow = popupWindow
    private val dataType: Int = type

    private val invDetails = 0

    override fun accept(view: View) {
        when (dataType) {
            invDetails -> {
                popupWindow.dismiss()
            }
            else -> {
                popupWindow.dismiss()
            }
        }

    }
}
