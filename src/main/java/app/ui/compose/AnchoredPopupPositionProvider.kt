package app.ui.compose

import a2.j_2
import a2.k
import androidx.compose.ui.unit.LayoutDirection as m_2
import app.coroutine3.D

/** Places the popup at [offset] with its bottom edge on the offset's y; a zero offset yields zero. */
class AnchoredPopupPositionProvider(val offset: Long) : D {

    override fun a(
        anchorBounds: k,
        windowSize: Long,
        layoutDirection: m_2,
        popupContentSize: Long
    ): Long = if (!j_2.b(offset, 0L)) {
        // x in the high 32 bits, y in the low 32 bits
        val x = (offset shr 32).toInt()
        // Subtracting the content height puts the bottom edge on y: y 500 and height 120 give 380.
        val y = (offset and 0xffffffffL).toInt() - (popupContentSize and 0xffffffffL).toInt()
        (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    } else {
        0L
    }
}
