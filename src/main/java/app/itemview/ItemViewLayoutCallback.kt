/*
 * Acts as a two-argument callback for the legacy item activity, and the flag decides its role. It
 * can be a motion layout transition handler, a tracking event forwarder, or Compose content that
 * calls the activity's renderCompose. Two of the Compose variants set the view model's stateHolder
 * before rendering, while the third leaves it as it is.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.itemview

import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import compose.callComposable
import tracking.TrackingEvent

class ItemViewLayoutCallback : Function2<Any, Any, Any?> {
    private val activity: ItemViewActivityLegacy
    private val flag: Int

    // This constructor always selects variant 3; the passed value is ignored.
    constructor(activity: ItemViewActivityLegacy, ignoredFlag: Int) {
        this.activity = activity
        this.flag = 3
    }

    /**
     * The Byte marker is not read; it only tells this constructor apart from the one that forces
     * flag 3.
     */
    constructor(activity: ItemViewActivityLegacy, flag: Int, marker: Byte) {
        this.activity = activity
        this.flag = flag
    }

    override fun invoke(arg1: Any, arg2: Any): Any? {
        when (flag) {
            0 -> {
                val motionLayout = arg1 as MotionLayout
                val id = arg2 as Int
                // Only this one id triggers any change; for any other id the callback returns
                // without doing anything.
                if (id == 2131558634)
                {
                    if (activity.viewModel.hasPendingUpdate)
                    {
                        activity.animateBannerHeight(true)
                    }
                    else
                    {
                        activity.binding.itemInfoView.elevation = 10f
                    }
                    // Set in both branches, so the title becomes fully opaque whether the banner
                    // animates or the elevation is raised.
                    activity.binding.titleText.alpha = 1f
                }
                return Unit
            }
            1 -> {
                val tag = arg1 as TrackingEvent
                val value = arg2 as Map<TrackingKey, *>
                activity.viewModel.trackEvent(tag, value)
                return Unit
            }
            2 -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val n = arg2 as Int
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    // Assigned before rendering, so the value is already in place when
                    // renderCompose runs.
                    activity.viewModel.stateHolder = TrackingScreen.ITEM_PAGE_BELL

                    callComposable(composer) { activity.renderCompose() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // No skip check runs here, so this variant renders on every invocation and leaves
                // stateHolder unchanged.
                val composer = arg1 as androidx.compose.runtime.Composer
                // arg2 is not read here.
                callComposable(composer) { activity.renderCompose() }
                return Unit
            }
            else -> {
                val composer = arg1 as androidx.compose.runtime.Composer
                val n = arg2 as Int
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    activity.viewModel.stateHolder = TrackingScreen.ITEM_PAGE_BANNER

                    callComposable(composer) { activity.renderCompose() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
