package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view that fades its content out at the bottom edge only, to show that more lies below.
 */
class BottomFadingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f
}
