package app.itemview

import android.view.View
import android.widget.PopupWindow

/** A click in one of the item view's popups; kind 0, the dynamic price popup's close button, closes it. */
class PopupOpenListener(private val popupWindow: PopupWindow, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> popupWindow.dismiss()
            else -> throw IllegalArgumentException("PopupOpenListener has no kind $kind")
        }
    }
}
