package loading

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * The loading overlay (the composable LoadingOverlay) laid over a View screen's container: [show] adds it once,
 * [hide] takes it off again.
 */
class LoadingOverlay(activity: Activity) {
    private val view = ComposeView(activity).apply { setContent { LoadingOverlay() } }

    fun show(container: ViewGroup) {
        if (view.parent == null) {
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun hide() {
        (view.parent as ViewGroup?)?.removeView(view)
    }
}
