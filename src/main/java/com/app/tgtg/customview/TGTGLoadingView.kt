package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's loading indicator: an animation shown over a screen while it waits for data.
 */
class TGTGLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /** Shows the indicator and plays its animation. */
    fun start() {
        visibility = VISIBLE
        playAnimation()
    }

    /** Stops the animation and hides the indicator. */
    fun stop() {
        cancelAnimation()
        visibility = GONE
    }
}
