package app.window

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.compose.ui.graphics.Color
import screen.ScreenType

/** The window calls that activities make, under the name that they call them by. */
object SystemUiCompat {
    /** Sets the status bar's colour (and its icons' light or dark look) to [color]. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Color) {
        activity.setStatusBarColor(color.value.toLong())
    }

    @JvmStatic
    fun applyColors(activity: Activity, color: Color) = setStatusBarColor(activity, color)

    /** Sets up the window as the screen of type [screen] shows it. */
    @JvmStatic
    fun applyScreen(activity: Activity, screen: ScreenType) {
        setStatusBarColor(activity, screen.statusBarColor)
    }

    /** Keeps [view]'s content below a status bar [height] pixels high. */
    @JvmStatic
    fun applyStatusBarInset(height: Int, view: View) = view.setPadding(0, height, 0, 0)

    @JvmStatic
    fun applyStatusBarInset(background: Int, view: View, insets: WindowInsets) {
        app.window.applyStatusBarInset(background, view, insets)
    }
}
