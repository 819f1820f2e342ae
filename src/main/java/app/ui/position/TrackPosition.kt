package app.ui.position

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/** Keeps where the element was last laid out in [position] (the order screen's tips point at it). */
fun Modifier.trackPosition(position: MutableState<LayoutCoordinates?>): Modifier = onGloballyPositioned { position.value = it }
