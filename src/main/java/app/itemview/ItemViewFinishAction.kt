/*
 * Runs one of three activity actions chosen by the flag: leaving the screen, hiding the header
 * with animation, or tracking the need-to-know screen.
 */
package app.itemview

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import app.experiment.AlertBuilder

class ItemViewFinishAction(
    private val activity: ItemViewActivityLegacy,
    private val flag: Int
) : () -> Unit {
    override fun invoke(
    )
    {
        when (flag) {
            0 -> {
                // As the task root, the activity shows an alert instead of finishing, since
                // finishing would end the task.
                if (activity.isTaskRoot)
                {
                    AlertBuilder(activity).show()
                }
                else
                {
                    activity.finish()
                }
            }
            1 -> {
                activity.animateHeaderVisibility(false)
            }
            else -> {
                activity.trackScreenNeedToKnow()
            }
        }
    }
}
