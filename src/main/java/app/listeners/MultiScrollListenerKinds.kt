/*
 * Reacts to one RecyclerView scroll step by kind. Kind 2 recomputes a FastScroller's bar flags and
 * thumb values from the list's scroll offsets and ranges. Kinds 5 and 6 and the fallback act only
 * when the step moves more than 10 pixels along one axis; steps from -10 to 10 inclusive are
 * ignored. The target must match its kind's type or the cast throws, and kinds 0, 1, 3, 4 and any
 * unlisted number reach the ImpressionViewHolder branch.
 */
package app.listeners

import app.items.ItemActionBinder
import app.delivery.feed.BasketFragment
import app.discover3.ImpressionViewHolder
import app.profile.ui.DetailScreen
import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity

/**
 * MultiScrollListener's kinds that the tree does not start: the scroll reactions of screens and holders over
 * classes that no file declares or builds yet, and a copy of RecyclerView's own fast scroller callback under its
 * renamed members. Left out of the build (build/excluded.txt): MultiScrollListener holds the kinds that the tree
 * starts.
 */
internal fun multiScrollListenerKind(target: Any, kind: Int, recyclerView: RecyclerView, dx: Int, dy: Int) {
    when (kind) {


            2 -> {
                val self = target as FastScroller
                val offsetX: Int = recyclerView.computeHorizontalScrollOffset()
                val offsetY: Int = recyclerView.computeVerticalScrollOffset()
                val minThumbHeight: Int = self.a
                val verticalScrollRange: Int = self.s.computeVerticalScrollRange()
                // A vertical bar is needed only when the range that s reports exceeds r and r is
                // at least a. For example, r 1000, a 100 and range 3000 give true, while a range
                // of 1000 gives false.
                val needVerticalScrollBar: Boolean = verticalScrollRange - self.r > 0 && self.r >= minThumbHeight
                self.t = needVerticalScrollBar
                val horizontalScrollRange: Int = self.s.computeHorizontalScrollRange()
                val needHorizontalScrollBar = horizontalScrollRange - self.q > 0 && self.q >= minThumbHeight
                self.u = needHorizontalScrollBar
                // When neither bar is needed, i(0) is called only if v is not already 0. The
                // method then returns without changing the thumb values.
                if (!self.t && !needHorizontalScrollBar) {
                    if (self.v != 0) {
                        self.i(0)
                    }
                    return
                }
                if (self.t) {
                    val height = self.r.toFloat()
                    // Integer math. With r 1000, offsetY 2000 and range 4000: l = (500 + 2000) *
                    // 1000 / 4000 = 625, and k = min(1000, 1000 * 1000 / 4000) = 250.
                    self.l = ((height / 2.0f + offsetY) * height / verticalScrollRange).toInt()
                    self.k = Math.min(self.r, self.r * self.r / verticalScrollRange)
                }
                if (self.u) {
                    val width = self.q.toFloat()
                    self.o = ((width / 2.0f + offsetX) * width / horizontalScrollRange).toInt()
                    self.n = Math.min(self.q, self.q * self.q / horizontalScrollRange)
                }
                // i(1) runs only when v is 0 or 1; any other v is left as it is.
                if (self.v == 0 || self.v == 1) {
                    self.i(1)
                }
            }

            5 -> {
                val self = target as ItemActionBinder
                // Kind 5 reacts to horizontal steps beyond 10 pixels and ignores dy.
                if (dx < -10 || dx > 10) {
                    self.onHorizontalScroll()
                }
            }

            6 -> {
                val self = target as DetailScreen
                // Kind 6 reacts to vertical steps beyond 10 pixels and ignores dx. The screen's
                // binding must be set, and its list must use a LinearLayoutManager.
                if (dy > 10 || dy < -10) {
                    val storeContentView = self.binding!!
                    val childRecycler = storeContentView.list as RecyclerView
                    val llm = childRecycler.layoutManager as LinearLayoutManager
                    val posStart = llm.findFirstVisibleItemPosition()
                    val posEnd = llm.findLastVisibleItemPosition()

                    // Both positions must be found, meaning not -1, and must be in order before
                    // the loop runs. findViewByPosition returns the item view itself, so only a
                    // view that implements ImpressionViewHolder is checked.
                    if (posStart != -1 && posEnd != -1 && posStart <= posEnd) {
                        for (i in posStart..posEnd) {
                            val view = llm.findViewByPosition(i)
                            if (view is ImpressionViewHolder) {
                                view.checkImpression(false)
                            }
                        }
                    }
                }
            }

            else -> {
                // Fallback: the holder rechecks its impression on horizontal steps beyond 10
                // pixels.
                val vh = target as ImpressionViewHolder
                if (dx > 10 || dx < -10) {
                    vh.checkImpression(false)
                }
            }
    }
}
