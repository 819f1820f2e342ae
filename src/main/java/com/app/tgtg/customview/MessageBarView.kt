package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A bar at the edge of a screen that shows a short message with an icon, then hides itself again.
 */
class MessageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val icon = ImageView(context)
    private val message = TextView(context)
    private val hide = Runnable { visibility = GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        visibility = GONE
    }

    /** Shows the message with the icon for a few seconds. */
    fun showMessage(messageRes: Int, iconRes: Int) {
        message.setText(messageRes)
        icon.setImageResource(iconRes)
        removeCallbacks(hide)
        visibility = VISIBLE
        postDelayed(hide, SHOWN_MILLIS)
    }

    fun show(messageRes: Int, iconRes: Int) = showMessage(messageRes, iconRes)

    private companion object {
        const val SHOWN_MILLIS = 3000L
    }
}
