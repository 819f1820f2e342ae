/*
 * Runs one of several callbacks picked by an integer kind, casting the stored target and the three
 * arguments to the types that kind expects. The only kind handled here, 13, reacts to a
 * MotionLayout whose start id matches the bag item card state.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.compose3

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy


/**
 * Each kind casts target to its own receiver type, so a mismatched target and kind fails with
 * ClassCastException.
 */
class ComposeLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 13 returns Unit; any other kind throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        13 -> {
            val receiver = target as ItemViewActivityLegacy
            val motionLayout = p1 as MotionLayout
            val startId = p2 as Int
            p3 as Int
            if (startId == R.id.animationStartBagItemCardView) {
                // The view is expanded only when both flags are true.
                if (receiver.viewModel.isCollapsible && receiver.viewModel.isCollapsed) {
                    receiver.setCollapsed(false)
                }
                // Flatten the toolbar when the transition starts from this state
                receiver.binding.toolbar.elevation = 0f
                // Runs whether or not the expand step ran.
                receiver.binding.headerOverlay.alpha = 0f
            }
            Unit
        }
        // The other kinds are in ComposeLambdaKinds.kt, which is not built.
        else -> throw IllegalArgumentException("ComposeLambda has no kind $kind")
    }
}
