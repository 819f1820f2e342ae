package app.util

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels with the screen's density. */
object DimensionUtils {

    @JvmStatic
    val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    /** The whole screen in pixels. */
    @JvmStatic
    fun getScreenBounds(): Rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
}
