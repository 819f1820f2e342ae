package app.util

import android.graphics.Rect
import android.view.View

/** Helpers on views that tracking reads. */
object AccountLinker {
    /** True when the view is shown and some part of it lies on the screen. */
    @JvmStatic
    fun isViewVisible(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())
}
