package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow

/** The app's popups: a white card that a tap outside closes. */
fun PopupWindow.applyPopupDefaults() {
    setBackgroundDrawable(ColorDrawable(Color.WHITE))
    elevation = 16f
    isOutsideTouchable = true
}
