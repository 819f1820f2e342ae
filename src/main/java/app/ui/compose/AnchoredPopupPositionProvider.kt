package app.ui.compose

import androidx.compose.ui.unit.IntOffset as j_2
import androidx.compose.ui.unit.IntRect as k
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection as m_2
import androidx.compose.ui.window.PopupPositionProvider as D

/** Places the popup at [offset] with its bottom edge on the offset's y; a zero offset yields zero. */
class AnchoredPopupPositionProvider(val offset: Long) : D {

    override fun calculatePosition(
        anchorBounds: k,
        windowSize: IntSize,
        layoutDirection: m_2,
        popupContentSize: IntSize
    ): j_2 = if (offset != 0L) {
        // x in the high 32 bits, y in the low 32 bits
        val x = (offset shr 32).toInt()
        // Subtracting the content height puts the bottom edge on y: y 500 and height 120 give 380.
        val y = (offset and 0xffffffffL).toInt() - popupContentSize.height
        j_2(x, y)
    } else {
        j_2.Zero
    }
}
