package app.ui.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A screen's loading overlay: show() lays a spinner over the screen's content, which takes the
 * touches while it shows, and hide() takes it away.
 */
class LayoutAnimator(private val context: Context?) {
    private var overlay: View? = null

    fun show(view: View?) {
        if (overlay != null || context == null || view == null) return
        val content = view.rootView.findViewById<ViewGroup>(android.R.id.content) ?: view as? ViewGroup ?: return
        val spinner = FrameLayout(context).apply {
            isClickable = true
            setBackgroundColor(0x66000000)
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        content.addView(spinner, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = spinner
    }

    fun hide() {
        val shown = overlay ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        overlay = null
    }

    /** Takes the overlay away as the screen goes. */
    fun release() = hide()

    fun attach(view: View?) = show(view)

    fun detach() = hide()
}
