package compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** `modifier.background(color, shape)` for Java, which can't name the library's (its colour is a value class). */
fun background(modifier: Modifier, argb: Long, shape: Shape): Modifier = modifier.background(color(argb), shape)
