package app.ui.compose6

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import app.ui7.HeightRangeState
import app.util.DimensionUtils
import sheet.SheetPosition

// Each type selects one of the merged lambda bodies.
class MultiLambda(val type: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type it needs, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        17 -> {
            val map = p1 as Map<*, *>
            // A missing or non-Int entry makes the cast throw. MinHeight above MaxHeight gives an
            // empty range, and nothing here rejects it.
            val minHeight = map["MinHeight"] as Int
            val maxHeight = map["MaxHeight"] as Int
            val range = IntRange(minHeight, maxHeight)
            val scrollValue = map["ScrollValue"] as Int
            HeightRangeState(scrollValue, range)
        }
        // For example, 10f becomes 2f.
        21 -> (p1 as Float) * 0.2f
        22 -> {
            val p2 = p1 as DraggableAnchorsConfig<SheetPosition>
            val velocity = DimensionUtils.dpToPx(425).toFloat()
            // Order matters: HalfExpanded is passed with the computed velocity first, then
            // Expanded with zero velocity.
            with(p2) {
                SheetPosition.HalfExpanded at velocity
                SheetPosition.Expanded at 0.0f
            }
            Unit
        }
        // The other kinds are in MultiLambdaKinds.kt, which is not built.
        else -> throw IllegalArgumentException("MultiLambda has no kind $type")
    }
}
