package app.ui.widgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The content of a hint popup. [offsetY] is the most height that the content may take (the screen
 * less a margin), so that a long hint stays on the screen; 0 leaves the height free.
 */
class HintPopupView(context: Context) : FrameLayout(context) {

    var offsetY: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (offsetY > 0) {
            View.MeasureSpec.makeMeasureSpec(offsetY, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
