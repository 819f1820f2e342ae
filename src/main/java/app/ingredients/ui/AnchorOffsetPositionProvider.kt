/*
 * Places a popup at the offset held in a shared mutable state, clamped so the whole popup stays
 * inside the window, or at the window origin when the state is null.
 */
package app.ingredients.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AnchorOffsetPositionProvider(
    @JvmField val anchorState: MutableState<IntOffset?>,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // A null offset returns the origin at once; anchorBounds and layoutDirection are never
        // read.
        val offset = anchorState.value ?: return IntOffset.Zero
        // Keep the popup inside the window
        val x = offset.x.coerceIn(
            0,
            (windowSize.width - popupContentSize.width).coerceAtLeast(0),
        )
        // Example: window height 800, popup height 300 and offset y 650 give the range 0..500, so
        // y becomes 500; a popup taller than the window gets the range 0..0.
        val y = offset.y.coerceIn(
            0,
            (windowSize.height - popupContentSize.height).coerceAtLeast(0),
        )
        return IntOffset(x, y)
    }
}
