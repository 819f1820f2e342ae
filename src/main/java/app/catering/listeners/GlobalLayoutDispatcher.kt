/*
 * A one-shot global layout listener that waits until the view has been laid out, then does one of
 * three jobs chosen by its kind code. The target and data fields are untyped, and each branch
 * casts them to the types that kind expects, so a mismatched pair throws ClassCastException. Kinds
 * 0 and 3 pass an item's FAQ list and the activity's lifecycle scope to that activity's FAQ
 * section. Kind 1 pads the scroll view to clear the bottom section and schedules that section's
 * slide-in. Any other kind throws IllegalArgumentException.
 */
package app.catering.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import animation.AnimationListenerAdapter as AnimationCallbacks
import app.compose.widgets.AppUiHelpers
import app.itemview.ItemViewAnimationListener
import app.itemview.bottomNav
import app.ui.binding.ItemViewBinding
import app.util.DimensionUtils
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import common.DelayedTask
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

class GlobalLayoutDispatcher(
    val view: View,
    val target: Any?,
    val data: Any?,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val contentView = view

                // Removing the listener first makes the work run on the first layout pass only; if
                // it stayed registered, every later layout pass would hand the FAQ items over
                // again.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val viewModel = target as CateringItemDetailsActivity
                val catering = data as CateringItem

                // The FAQ list is null when cateringItemProperties is null, and that null is
                // passed on unchanged.
                viewModel.detailsFaq.exposeItems(
                    catering.information.cateringItemProperties?.faqList,
                    viewModel.lifecycleScope
                )
            }

            1 -> {
                (view as LinearLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding = target as ItemViewBinding
                val detailsSection = binding.bottomNav
                val detailsScroll = binding.scrollView
                val itemViewActivityLegacy = data as ItemViewActivityLegacy

                // The height is read only after layout, so it is the measured size and not 0. For
                // example, a 140 px section gives padding of 140 plus dpToPx(26) when extra
                // padding is needed, and 140 otherwise.
                val detailsScrollPadding = if (itemViewActivityLegacy.viewModel.needsExtraPadding) {
                    detailsSection.height + DimensionUtils.dpToPx(26)
                } else {
                    detailsSection.height
                }

                AppUiHelpers.setVerticalPadding(
                    detailsScroll,
                    0,
                    detailsScrollPadding,
                    7
                )
                // The section starts 1.5 times its own height below its place and slides up to 0.
                // For example, a 140 px section starts 210 px lower.
                val linearLayoutAnimation: TranslateAnimation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    (detailsSection.height * 1.5).toFloat(),
                    0.0f,
                )
                linearLayoutAnimation.duration = 500
                val animationListenerLinearLayoutDetails = AnimationCallbacks(
                    ItemViewAnimationListener(
                        itemViewActivityLegacy,
                        binding,
                        0
                    ),
                    ItemViewAnimationListener(
                        itemViewActivityLegacy,
                        binding,
                        1
                    ),
                    4
                )
                linearLayoutAnimation.setAnimationListener(
                    animationListenerLinearLayoutDetails
                )

                // The animation is not started here but handed to DelayedTask, which the main
                // looper runs 500 ms after this layout pass. That delay is separate from the
                // animation's own 500 ms duration.
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedTask(itemViewActivityLegacy, binding, linearLayoutAnimation, 13, false),
                    500L
                )
            }

            3 -> {
                val contentView = view

                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val activity = target as ManufacturerItemDetailsActivity
                val faqController = activity.detailsFaq
                val manufacturerItem = data as ManufacturerItem

                // Unlike kind 0, this branch calls loadRemainingItems, and the manufacturer FAQ
                // list may be null when manufacturerInformation is null.
                faqController.loadRemainingItems(
                    manufacturerItem.information.manufacturerInformation?.faqList,
                    activity.lifecycleScope
                )
            }

            // The other kinds are in GlobalLayoutDispatcherKinds.kt, which is not built.
            else -> throw IllegalArgumentException("GlobalLayoutDispatcher has no kind $kind")
        }
    }
}
