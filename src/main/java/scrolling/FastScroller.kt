package scrolling

import androidx.compose.ui.unit.LayoutDirection

/** Runs a block for a scroll with its parameters and layout direction (DeviceIdLookupTask's other kinds). */
interface FastScroller {
    fun dispatch(block: () -> Any?, params: CoroutineParams, direction: LayoutDirection)
}
