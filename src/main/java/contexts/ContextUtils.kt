package contexts

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity that a view's or a composable's context stands for.
 */
object ContextUtils {

    /** The activity that [context] wraps, unwrapping context wrappers; null where none is found. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The activity that [context] wraps (the discover bucket row's name for [findActivity]). */
    @JvmStatic
    fun unwrapContext(context: Context): Activity? = findActivity(context)
}
