/*
 * Maps each panel side and sheet state to a horizontal pixel offset for placing the panel.
 */
package app.dispatch2

import app.util.DimensionUtils

enum class PanelSide {
    START,
    END;

    /**
     * START gives negative offsets, so the panel sits partly past the left edge. END counts back
     * from screenWidth: if dp(72) were 216, a width of 1080 would give 864.
     */
    fun offsetFor(state: SheetState, screenWidth: Int): Float = when (this) {
        START -> when (state) {
            SheetState.MINIMISED -> -DimensionUtils.dp(48).toFloat()
            SheetState.MAXIMISED -> -DimensionUtils.dp(32).toFloat()
        }

        END -> when (state) {
            SheetState.MINIMISED -> screenWidth - DimensionUtils.dp(72).toFloat()
            SheetState.MAXIMISED -> screenWidth - DimensionUtils.dp(112).toFloat()
        }
    }

    companion object
}
