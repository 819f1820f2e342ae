package app.ui.itemcard

import androidx.compose.foundation.gestures.DraggableAnchorsConfig as a0_2

class DraggableAnchorsSetup(
    val sheetHeight: Int,
    val containerHeight: Int,
    val maxOffset: Int
) : Function1<a0_2<SheetValue>, Unit> {
    override fun invoke(p1: a0_2<SheetValue>) {
        // Each value sits its share of the sheet height (capped at maxOffset) above the container bottom.
        for (value in SheetValue.entries) {
            // Example: fraction 0.5, sheetHeight 800 and maxOffset 300 give containerHeight - 300.
            with(p1) { value at containerHeight - minOf(value.fraction * sheetHeight, maxOffset.toFloat()) }
        }
    }
}
