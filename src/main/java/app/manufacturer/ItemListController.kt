/*
 * Tracks which rows of a scrolling list have been shown and starts their exposure work.
 * loadRemainingItems launches ExposureCoroutine.exposeItem in the lifecycle scope for each index
 * after currentIndex that is not yet in visibleItems, or sets allItemsLoaded once currentIndex
 * reaches the last row view. isItemVisible decides whether a row's label has scrolled into view,
 * and showPlaceholder restyles a row into its placeholder look. The exposure code receives this
 * controller, so itemViews, currentIndex and visibleItems are shared with it.
 */
package app.manufacturer

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.binding.BasketBinding
import app.ui.binding.ListHeaderBindingBase
import com.app.tgtg.R
import coroutines.CoroutineLauncher
import app.catering.listeners.ExposureCoroutine
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.launch
import app.ui2.TextStyler
import app.util.DimensionUtils

class ItemListController(
    val binding: BasketBinding
) {
    var currentIndex = -1
    var allItemsLoaded = false
    val visibleItems = ArrayList<Int>()
    val itemViews = ArrayList<ListHeaderBindingBase>()
    val itemPrices = ArrayList<Any>()
    val itemTitles = ArrayList<String>()
    val itemImages = ArrayList<Any>()
    var lastVisibleIndex: Int = -1
    lateinit var postCollapseListener: ViewTreeObserver.OnScrollChangedListener
    var preCollapseListener: MotionLayout.TransitionListener? = null

    /** The header's height, which a row's visibility check adds. */
    var collapseOffset: Int
        get() = lastVisibleIndex
        set(value) { lastVisibleIndex = value }

    fun loadRemainingItems(items: List<Any>?, lifecycleScope: LifecycleCoroutineScope) {
        // For example, with 4 row views, a currentIndex up to 2 launches work and a currentIndex
        // of 3 sets allItemsLoaded.
        if (currentIndex < itemViews.size - 1) {
            // items must be non-null here. One coroutine is launched per qualifying index, each
            // given the list cast to ItemDetailsFaqItem.
            items!!.mapIndexed { i, _ ->
                if (i > currentIndex && !visibleItems.contains(i) && i < items.size) {
                    lifecycleScope.launch { ExposureCoroutine().exposeItem(this@ItemListController, items as List<ItemDetailsFaqItem>, i) }
                }
            }
        } else allItemsLoaded = true
    }

    fun showPlaceholder(
        currentIndex: Int,
        activity: Activity
    ) {
        // currentIndex must be a valid index into itemViews.
        val tmpRow = itemViews[currentIndex]
        TextStyler.setTextAppearance(tmpRow.secondLabel, 2132083152)
        tmpRow.secondRow.setPadding(
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16),
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16)
        )
        // The first row and its layout are hidden, leaving the second row with 16dp vertical
        // padding next to the placeholder logo.
        tmpRow.firstLayout.setVisibility(View.GONE)
        tmpRow.firstRow.setVisibility(View.GONE)
        tmpRow.icon.setImageDrawable(activity.resources.getDrawable(R.drawable.item_placeholder_logo, null))
    }

    companion object {
        @JvmStatic
        fun isItemVisible(controller: ItemListController, position: Int): Boolean {
            val scrollBounds = Rect()
            // scrollBounds receives the visible part of the scroll view in its own coordinates.
            controller.binding.itemViewScrollViewMnu.getLocalVisibleRect(scrollBounds)
            var distance = 0f
            val view = controller.itemViews[position].secondLabel
            var v: View = view as View
            // sum the offsets of at most ten parents up to the enclosing scroll view
            for (i in 0..9) if (v !is NestedScrollView) { distance += v.y; v = (v.parent as View) }
            val partialHeight = controller.itemViews[position].root.height.times(0.8)
            // A row counts as visible once the visible bottom passes its offset plus 20% of its
            // height, plus lastVisibleIndex, plus 6 per position. For example, offset 1000, height
            // 200, lastVisibleIndex 100 and position 2 need a bottom above 1000+40+100+12 = 1152.
            return scrollBounds.bottom > (distance + controller.itemViews[position].root.height - partialHeight) + (controller.lastVisibleIndex) + (position * 6)
        }
    }
}
