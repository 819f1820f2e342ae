package app.discover

import android.view.View
import app.activity.InsetsSnapshot
import kotlin.coroutines.Continuation

/**
 * Coroutine blocks of one class for several call sites, each taking one value; kind 18 pads a
 * screen's top views by the status bar and its bottom views by the navigation bar.
 */
class CheckoutCoroutine(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            18 -> {
                val insets = value as InsetsSnapshot
                @Suppress("UNCHECKED_CAST")
                for (view in first as Array<View>) view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
                @Suppress("UNCHECKED_CAST")
                for (view in second as Array<View>) view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
