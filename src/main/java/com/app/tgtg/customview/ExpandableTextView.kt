package com.app.tgtg.customview

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.view.AnimatorUpdateHandler

/**
 * A text shown in a few lines that opens to its full length, and closes again, with its height animated.
 * The callback runs each time the text opens.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var isExpanded: Boolean = false
        private set

    private var expandActivatedCallback: (() -> Any?)? = null

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setOriginalText(text: String) {
        this.text = text
    }

    fun setExpandActivatedCallback(callback: () -> Any?) {
        expandActivatedCallback = callback
    }

    fun toggleExpanded() {
        val startHeight = height
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val animator = ValueAnimator.ofInt(startHeight, measuredHeight)
        animator.addUpdateListener(AnimatorUpdateHandler(this, 6))
        animator.duration = ANIMATION_MILLIS
        animator.start()
        if (isExpanded) {
            expandActivatedCallback?.invoke()
        }
    }

    private companion object {
        const val COLLAPSED_LINES = 4
        const val ANIMATION_MILLIS = 300L
    }
}
