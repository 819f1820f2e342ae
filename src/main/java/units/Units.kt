package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Pixels as density-independent lengths, at the screen's density.

@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun floatPxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
