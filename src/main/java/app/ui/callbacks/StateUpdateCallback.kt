package app.ui.callbacks

import androidx.compose.runtime.MutableState

/** What runs once a job ends, by kind: 17 sets [state] (whether a sheet shows) to false, its sheet being hidden. */
class StateUpdateCallback(private val state: MutableState<*>, private val kind: Int) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) = when (kind) {
        17 -> (state as MutableState<Boolean>).value = false
        else -> throw IllegalArgumentException("StateUpdateCallback has no kind $kind")
    }
}
