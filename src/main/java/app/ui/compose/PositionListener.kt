package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates as z_2
import androidx.compose.runtime.MutableFloatState as d0_2

/** Steps 0 and 1 report the width, other steps the horizontal center in root coordinates. */
class PositionListener(val target: d0_2, val step: Int) : (z_2) -> Unit {

    override fun invoke(coordinates: z_2) {
        when (step) {
            0 -> target.floatValue = coordinates.size.width.toFloat()
            1 -> target.floatValue = coordinates.size.width.toFloat()
            else -> {
                val position = coordinates.localToRoot(Offset.Zero)
                // Half the width plus the x in root coordinates: width 200 at x 50 gives 150.
                val center = coordinates.size.width / 2.0f + position.x
                target.floatValue = center
            }
        }
    }
}
