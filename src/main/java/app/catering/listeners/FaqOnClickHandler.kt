package app.catering.listeners

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.manufacturer.ItemListController
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

/**
 * The item pages' header transition listener: each time the collapsing header comes to rest, the FAQ rows that are
 * now in view are checked for exposure. [kind] 0 serves the catering page ([tracker] an ItemVisibilityTracker),
 * 1 the parcel page ([tracker] an ItemListController).
 */
class FaqOnClickHandler(
    private val tracker: Any,
    private val faqList: List<ItemDetailsFaqItem>?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val kind: Int,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = exposeFaqRows(tracker, faqList, lifecycleScope, kind)

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}

/** Checks the FAQ rows in view for exposure: kind 0 through an ItemVisibilityTracker, 1 through an ItemListController. */
internal fun exposeFaqRows(tracker: Any, faqList: List<ItemDetailsFaqItem>?, lifecycleScope: LifecycleCoroutineScope, kind: Int) {
    when (kind) {
        0 -> (tracker as ItemVisibilityTracker).exposeItems(faqList, lifecycleScope)
        1 -> (tracker as ItemListController).loadRemainingItems(faqList, lifecycleScope)
        else -> throw IllegalArgumentException("FaqOnClickHandler has no kind $kind")
    }
}
