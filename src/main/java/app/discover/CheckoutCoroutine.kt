package app.discover

import android.view.View
import androidx.compose.runtime.MutableState
import app.activity.InsetsSnapshot
import kotlin.coroutines.Continuation

/**
 * Coroutine blocks of one class for several call sites, each taking one value; kind 6 shows a countdown's time left
 * (the value) in its message (first) in a text's state (second); kind 18 pads a screen's top views by the status bar
 * and its bottom views by the navigation bar.
 */
class CheckoutCoroutine(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            6 -> (second as MutableState<String>).value = String.format(first as String, value)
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
