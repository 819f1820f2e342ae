package app.ui.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration : RecyclerView.ItemDecoration() {

    //Declare the variables for extra configuration
    var inset: Int = 0
    /**
     * Must be assigned before the first draw, or onDraw throws.
     */
    lateinit var divider: Drawable

    //Override the methods for decoration
    override fun onDraw(c: Canvas, parent: RecyclerView) {
        //variables
        val left = parent.paddingLeft + inset
        // Both ends are pulled in by padding and inset, e.g. width 1080, padding 16 per side and
        // inset 24 give 40 to 1040.
        val right = parent.width - parent.paddingRight - inset

        //draw a divider at the top
        divider.bounds = Rect(left, 0, right, divider.intrinsicHeight)

        // Apply the Drawable to canvas
        divider.draw(c)

        //Draw a divider below each child
        for (i in 0..parent.childCount - 1) {
            // Only currently laid-out children are visited, so dividers follow their present
            // positions.
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // top = bottom of child plus its bottom margin
            val top = child.bottom + params.bottomMargin

            // tell the drawable where to be drawn
            divider.bounds = Rect(left, top, right, top + divider.intrinsicHeight)

            // Apply the Drawable to canvas
            divider.draw(c)
        }
    }
}
