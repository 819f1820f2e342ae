/*
 * Builds a clickable modifier that draws no press indication and picks its click action from a
 * variant number, where 0 to 4 pass through unchanged and any other value, such as 7 or -1,
 * becomes 5.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.composedClickModifier(variant: Int): Modifier = composed {
    // Because the source is remembered inside composed, each modified element keeps its own
    // interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        // Variants outside 0..4 all share the last click action
        onClick = ComposedClickAction(
            when (variant) {
                0, 1, 2, 3, 4 -> variant
                else -> 5
            }
        )
    )
}
