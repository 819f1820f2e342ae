package overlay

import android.widget.PopupWindow

object Icon2 {
    /**
     * Applies what was set on a popup after it was shown (its focus, so that it takes touches and
     * the back key) to the popup on the screen.
     */
    @JvmStatic
    fun ensureVisible(popup: PopupWindow) {
        if (popup.isShowing) {
            popup.update()
        }
    }
}
