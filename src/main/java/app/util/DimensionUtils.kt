package app.util

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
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

    /** A length in pixels as dp, with the density of the composition. */
    @Composable
    fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

    /** pxToDp for a whole number of pixels. */
    @Composable
    fun fromInt(px: Int): Dp = pxToDp(px.toFloat())
}
