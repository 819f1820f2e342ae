package app.catering.listeners

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.binding.ListHeaderBindingBase
import app.ui.binding.ListBinding
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import app.util.DimensionUtils
import kotlinx.coroutines.launch

/**
 * Tracks which rows have been exposed; trackedEventIds holds each event id at most once.
 */
class ItemVisibilityTracker(val binding: ListBinding) {
    val faqBindings = ArrayList<ListHeaderBindingBase>()
    var headerHeight = -1
    lateinit var postCollapseListener: ViewTreeObserver.OnScrollChangedListener
    var preCollapseListener: MotionLayout.TransitionListener? = null
    /** The FAQ questions that were unfolded. */
    val pending = ArrayList<Any>()
    /** The FAQ links that were clicked. */
    val visibleItems = ArrayList<Any>()
    /** The FAQ questions that were seen. */
    val trackedEventIds = ArrayList<String>()
    val pendingIndices = ArrayList<Int>()
    var lastExposedIndex = -1
    var finished = false

    fun exposeItems(filteredItems: List<ItemDetailsFaqItem>?, lifecycleScope: LifecycleCoroutineScope) {
        // Once the last row has been exposed, nothing is launched and finished is set instead.
        if (lastExposedIndex < faqBindings.size - 1) {
            // filteredItems must be non-null while rows remain unexposed, or this throws
            // NullPointerException.
            val items = filteredItems!!
            val firstVisibleIndex = lastExposedIndex + 1
            for (itemIndex in firstVisibleIndex until items.size) {
                // Skips indices whose exposure check is already pending in another coroutine.
                if (!pendingIndices.contains(itemIndex) && itemIndex < items.size) {
                    lifecycleScope.launch {
                        ExposureCoroutine().exposeItem(
                            this@ItemVisibilityTracker,
                            items,
                            itemIndex
                        )
                    }
                }
            }
        } else {
            finished = true
        }
    }

    fun bindItem(index: Int, context: Activity) {
        val rowBinding = faqBindings[index]
        TextViewCompat.setTextAppearance(rowBinding.secondLabel, 2132083152)
        rowBinding.secondRow.setPadding(
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16),
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16)
        )
        // 8 is View.GONE, so both views take no space in the row.
        rowBinding.firstLayout.visibility = 8
        rowBinding.firstRow.visibility = 8
        rowBinding.icon.setImageDrawable(
            context.resources.getDrawable(
                2131231850,
                null
            )
        )
    }

    /** Styles the FAQ row at [index] as a question row (the form the catering page calls). */
    fun updateFaqItem(index: Int, context: Activity) = bindItem(index, context)

    companion object {
        /**
         * Checks whether the row at [index] lies far enough inside the visible part of the scroll view.
         */
        @JvmStatic
        fun isItemVisible(tracker: ItemVisibilityTracker, index: Int): Boolean {
            val scrollRect = Rect()
            tracker.binding.itemViewScrollViewMnu.getLocalVisibleRect(scrollRect)
            val currentView = tracker.faqBindings[index]
            var absoluteY = 0f
            var parent = currentView.secondLabel as View
            // Sum the offsets of at most 10 ancestors up to the scroll view.
            for (i in 0 until 10) {
                if (parent !is NestedScrollView) {
                    absoluteY += parent.y
                    parent = parent.parent as View
                } else {
                    break
                }
            }
            // The threshold comes to ancestor offsets + 0.2 × root height + headerHeight + 6 × index.
            // With offsets 900, root 2000, headerHeight -1 and index 3, it is 1317.
            absoluteY += currentView.root.height
            val itemVisibleRectBottom =
                scrollRect.bottom > absoluteY - currentView.root.height * 0.8 + tracker.headerHeight + index * 6
            return itemVisibleRectBottom
        }
    }
}
