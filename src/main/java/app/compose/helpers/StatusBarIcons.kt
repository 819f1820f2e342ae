package app.compose.helpers

import android.os.Build
import android.view.View
import android.view.Window
import app.window.setDecorFitsWindow

/**
 * Moved from ComposeHelpersKt.kt (still listed) for the post-purchase prompts: whether the window's content stands
 * inside the system bars, which dark status bar icons need (the compat calls of R and later are setDecorFitsWindow).
 */
fun setLightStatusBarIcons(window: Window, lightStatusBar: Boolean) {
    when {
        // Each API level range uses its own call. Below R, the legacy systemUiVisibility flags are
        // changed directly.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> setDecorFitsWindow(
            window,
            lightStatusBar
        )

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> setDecorFitsWindow(
            window,
            lightStatusBar
        )

        else -> {
            val decor = window.decorView
            val oldFlags = decor.systemUiVisibility
            // Layout stable, hide navigation and fullscreen layout flags (0x700)
            val newFlags = if (lightStatusBar)
                oldFlags and
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
            else oldFlags or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Only the three layout flags are touched. Other bits already set on the decor view
            // are kept.
            decor.systemUiVisibility = newFlags
        }
    }
}
