package toolbar

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * A collapsing header's heights in pixels: it shrinks from [maxHeight] to [minHeight] as the content below it
 * scrolls by [scrollOffset].
 */
class ToolbarState(heightRange: IntRange, var scrollOffset: Int = 0) {
    val minHeight: Int = heightRange.first
    val maxHeight: Int = heightRange.last
    val collapseRange: Int get() = maxHeight - minHeight

    companion object {
        /** Keeps the heights and the offset across a recreation of the screen. */
        val Saver: Saver<ToolbarState, *> = listSaver(
            save = { listOf(it.minHeight, it.maxHeight, it.scrollOffset) },
            restore = { ToolbarState(it[0]..it[1], it[2]) },
        )
    }
}
