package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Sets a screen's state to the value given: the recipe list's (6), the camera's pending action (23). */
class StateLambda(private val state: State<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            6, 23 -> (state as MutableState<Any?>).value = value
            else -> throw IllegalArgumentException("StateLambda has no kind $kind")
        }
    }
}
