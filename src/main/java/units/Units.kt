package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Pixels as density-independent lengths, at the screen's density.

@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun floatPxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/** A font size of this many scale-independent pixels. */
fun Int.toTextUnit(): TextUnit = this.sp
