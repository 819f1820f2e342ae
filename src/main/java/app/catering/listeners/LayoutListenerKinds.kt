package app.catering.listeners

import android.widget.FrameLayout
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/*
 * LayoutListener's kind that no file of the tree starts: the legacy item view's layout refresh, over a member
 * (refreshLayout) that no file declares. Left out of the build (build/excluded.txt): LayoutListener holds the kinds
 * that the tree starts.
 */
internal fun LayoutListener.layoutListenerKind() {
    when (type) {
            2 -> {
                (view as FrameLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                (target as ItemViewActivityLegacy).refreshLayout(true)
            }
    }
}
