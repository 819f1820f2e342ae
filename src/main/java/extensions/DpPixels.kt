package extensions

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

/** The length in pixels at the screen's density, where no composition gives one. */
fun Dp.toPx(): Float = value * Resources.getSystem().displayMetrics.density
