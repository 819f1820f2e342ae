package app.address.form

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

// True when more than 80% of the element's height lies within its parent's visible bounds.
fun isCoordinatesVisible(layoutCoordinates: LayoutCoordinates): Boolean {
    if (layoutCoordinates.isAttached) {
        val height = layoutCoordinates.size.height
        // Integer percentage, so the threshold truncates: a height of 250 px gives 200, and a
        // height of 1 px gives 0.
        val visibleThreshold = height * 80 / 100
        val top = layoutCoordinates.localToRoot(Offset.Zero).y
        val bottom = height + top
        val parentCoordinates = layoutCoordinates.parentLayoutCoordinates
        if (parentCoordinates != null) {
            val bounds = parentCoordinates.findRootCoordinates().localBoundingBoxOf(parentCoordinates, true)
            val boundsTop = bounds.top
            // Both tests use root coordinates. The element needs more than the threshold above the
            // parent's bottom edge, and the parent's top must sit more than the threshold above
            // the element's bottom. Example: height 250, top 100, parent bottom 290 gives 190,
            // which is not above 200, so the item is not visible.
            val visibleHeight = bounds.bottom - top
            val threshold = visibleThreshold.toFloat()
            if (visibleHeight > threshold && boundsTop < bottom - threshold) {
                return true
            }
        }
    }
    // A detached node, or one with no parent coordinates, always counts as not visible.
    return false
}

/** The same test as the element's own extension, as the order screen's invitation list calls it. */
@JvmName("isVisible")
fun LayoutCoordinates.isCoordinatesVisible(): Boolean = isCoordinatesVisible(this)
