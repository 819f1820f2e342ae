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
    private val pin = ImageView(context).apply { setImageResource(R.drawable.ic_location_pin) }

    init {
        addView(pin, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startLoading() {
        progress.visibility = View.VISIBLE
    }

    fun stopLoading() {
        progress.visibility = View.GONE
    }

    /** Whether the last fade left the pin shown; the fade animators set it when they end. */
    var isFadedIn = true

    /** How far a running fade has got (0 to 1): the pin's alpha runs towards shown or hidden from where the last fade left it. */
    var alphaProgress = 0f
        set(value) {
            field = value
            alpha = if (isFadedIn) 1f - value else value
        }

    /** While the user changes the search radius, the pin steps back so the radius shows. */
    fun setChangingDistance(changing: Boolean) {
        pin.alpha = if (changing) 0.3f else 1f
    }
}
