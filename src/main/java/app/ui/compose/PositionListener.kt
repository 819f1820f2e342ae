package app.ui.compose

import B1.z_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState as d0_2

/** Steps 0 and 1 report the width, other steps the horizontal center in root coordinates. */
class PositionListener(val target: d0_2, val step: Int) : (z_2) -> Unit {

    override fun invoke(coordinates: z_2) {
        when (step) {
            0 -> target.i((coordinates.l() shr 32).toInt().toFloat())
            1 -> target.i((coordinates.l() shr 32).toInt().toFloat())
            else -> {
                val position = coordinates.d(0L)
                // Half the width from l()'s high 32 bits plus the x float in d(0L)'s high bits:
                // width 200 at x 50 gives 150.
                val center = (coordinates.l() shr 32).toInt() / 2.0f + Float.fromBits((position shr 32).toInt())
                target.i(center)
            }
        }
    }
}
