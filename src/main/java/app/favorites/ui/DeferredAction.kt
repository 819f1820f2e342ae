package app.favorites.ui

import android.graphics.Point
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity

// Runs one of several small deferred actions on the target, selected by actionType
class DeferredAction(private val target: Any, private val actionType: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch casts target to the type its actionType expects; a mismatched pair throws
        // ClassCastException. Branches without a result return Unit.
        return when (actionType) {
            3 -> {
                (target as BadgesActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }

            20 -> {
                val activity = target as CateringItemDetailsActivity
                val point = Point()
                // The same Point is reused, so y is saved before getSize overwrites it. The real
                // size includes system decorations and getSize does not, so the result is their
                // height, e.g. 2400 - 2274 = 126.
                activity.windowManager.defaultDisplay.getRealSize(point)
                val y = point.y
                activity.windowManager.defaultDisplay.getSize(point)
                y - point.y
            }

            // The other kinds are in DeferredActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("DeferredAction has no kind $actionType")
        }
    }
}
