/*
 * Lays children out left to right and starts a new row whenever the next child plus its margins
 * would cross the right padding. onMeasure runs this wrap test to count rows and size the view,
 * and onLayout repeats it to place each child. Both passes must keep the same arithmetic, or
 * children land outside the measured height. horizontalSpacing separates children within a row,
 * and verticalSpacing separates rows. Each child carries FlowLayout.LayoutParams, and both passes
 * add its margins to the child's size.
 */
package com.app.tgtg.feature.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.app.tgtg.R
import kotlin.math.max

/**
 * Custom layout to render chips flowing horizontally into multiple rows.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Both spacings are read in pixels and are 0 when the attribute is missing.
     */
    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    init {
        val attributes = context.obtainStyledAttributes(attrs,R.styleable.FlowLayout)
        try {
            horizontalSpacing = attributes
                .getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpace, 0)
            verticalSpacing = attributes
                .getDimensionPixelSize(R.styleable.FlowLayout_verticalSpace, 0)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Rejecting other params makes ViewGroup convert them through generateLayoutParams when a
     * child is added. The unchecked casts in onMeasure and onLayout rely on this.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // In the first branch the smart cast picks the MarginLayoutParams constructor, which keeps
        // the margins. The second branch copies only width and height, so margins start at zero.
        return if (p is MarginLayoutParams) LayoutParams(p) else LayoutParams(p)
    }

    /**
     * Uses the measured sizes from onMeasure, so a measure pass must come first. Example: width
     * 300, no padding, spacing 8 and three children 100 wide. They land at 0 and 108, and the
     * third wraps because 216 + 100 exceeds 300.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutWidth = right - left
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        var rowLeft = paddingLeft
        var childTop = paddingTop
        var rowHeight = 0
        for (child in children) {
            val params: LayoutParams = child.layoutParams as LayoutParams
            val childWidth: Int = child.getMeasuredWidth() + params.leftMargin +
                    params.rightMargin
            val childHeight: Int = child.getMeasuredHeight() + params.topMargin +
                    params.bottomMargin
            if (rowLeft + childWidth > layoutWidth - paddingRight) {
                rowLeft = paddingLeft
                // The next row starts below the tallest child of the finished row, plus the
                // vertical gap.
                childTop += verticalSpacing + rowHeight
                rowHeight = 0
            }
            val childLeft = rowLeft + params.leftMargin
            val childTopWithMargin = childTop + params.topMargin
            child.layout(childLeft, childTopWithMargin, childLeft + child.getMeasuredWidth(), childTopWithMargin +
                    child.getMeasuredHeight())
            rowLeft += childWidth + horizontalSpacing
            rowHeight = max(rowHeight, childHeight)
        }
    }

    /**
     * Counts rows with a wrap test that includes horizontalSpacing after each child. The height
     * sums the tallest child of each row. For example, 3 rows each 40 tall and verticalSpacing of
     * 8 give 40*3 + 8*2 = 136.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specModeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specModeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        var maxRowWidth = 0

        var numberOfRows = 1

        // step 1 : get the number of rows
        var rowWidth = 0
        var rowHeight = 0
        var totalRowsHeight = 0
        for (child in children) {
            // Children are measured with this layout's own specs, so a child may be as wide as the
            // whole layout.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childLayoutParams: LayoutParams = child.layoutParams as LayoutParams
            val childWidth: Int =
                child.measuredWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin
            val childHeight: Int =
                child.measuredHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin
            if (rowWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
                // Subtracts the spacing that was added after the last child of the finished row.
                maxRowWidth = max(maxRowWidth, rowWidth - horizontalSpacing)
                totalRowsHeight += rowHeight
                // The child that wrapped opens the new row, so its width and height seed the
                // counters.
                rowWidth = childWidth + horizontalSpacing
                rowHeight = childHeight
                ++numberOfRows
            } else {
                rowWidth += childWidth + horizontalSpacing
                rowHeight = max(rowHeight, childHeight)
            }
        }

        val measuredWidth = max(maxRowWidth, rowWidth - horizontalSpacing)
        val measuredHeight = totalRowsHeight + rowHeight + verticalSpacing * (numberOfRows - 1)
        // EXACTLY takes the parent's size as given. AT_MOST and UNSPECIFIED both use the content
        // size plus padding, with no clamp to the AT_MOST limit.
        val width = if (specModeW == MeasureSpec.EXACTLY) sizeWidth else measuredWidth + paddingLeft + paddingRight
        val height = if (specModeH == MeasureSpec.EXACTLY) sizeHeight else measuredHeight + paddingTop + paddingBottom
        setMeasuredDimension(width,height)
        requestLayout()
    }

    /**
     * Margin-aware params. The four constructors cover XML inflation, explicit sizes and the
     * conversions that generateLayoutParams needs.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor (width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

}
