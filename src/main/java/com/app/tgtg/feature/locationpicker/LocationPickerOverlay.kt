package com.app.tgtg.feature.locationpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.app.tgtg.R

/**
 * The pin in the middle of the location picker's map, with a spinner over it while the place under it loads.
 */
class LocationPickerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_location_pin) }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startLoading() {
        progress.visibility = View.VISIBLE
    }

    fun stopLoading() {
        progress.visibility = View.GONE
    }
}
