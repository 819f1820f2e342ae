package app.catering.listeners

import android.view.View
import android.view.ViewTreeObserver
import app.compose.widgets.AppUiHelpers
import app.ui.binding.ListBinding
import common.BottomButtons

/**
 * type picks the branch in onGlobalLayout and fixes what view and target must be; a mismatched
 * target throws ClassCastException.
 */
class LayoutListener(
    val type: Int,
    val view: View,
    val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                // Removing the listener first makes each branch run once, on the first layout pass
                // where sizes are known.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomButtons = target as BottomButtons
                bottomButtons.isLaidOut = true
                bottomButtons.update()
            }

            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val listBinding = target as ListBinding
                // Bottom padding equals the bottom container's height so the last rows can scroll
                // clear of it; that height is only known after layout.
                AppUiHelpers.setVerticalPadding(
                    listBinding.itemViewScrollViewMnu,
                    0,
                    listBinding.bottomContainer.height,
                    7
                )
            }

            // The other kinds are in LayoutListenerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("LayoutListener has no kind $type")
        }
    }
}
