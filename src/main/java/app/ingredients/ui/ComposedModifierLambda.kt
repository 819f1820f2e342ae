/*
 * Builds, through an explicit composer, a clickable modifier with no indication that reuses one
 * remembered interaction source. The value of kind chooses the variant number passed to
 * CharityScheduleScreen along with the callback and offset state.
 */
package app.ingredients.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

class ComposedModifierLambda(
    @JvmField val callback: () -> Unit,
    @JvmField val state: MutableState<IntOffset?>,
    @JvmField val kind: Int,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The remembered slot belongs to this replace group, which endReplaceGroup must close
        // before returning to keep the composer's groups balanced.
        composer.startReplaceGroup(1702118549)
        // remember { MutableInteractionSource() }, written against the composer because invoke is not composable
        val remembered = composer.rememberedValue()
        val interactionSource = (
            if (remembered === Composer.Empty) {
                MutableInteractionSource().also { composer.updateRememberedValue(it) }
            } else {
                remembered
            }
        ) as MutableInteractionSource
        // Kind 0 maps to variant 1 and kind 1 to variant 2; any other value, negatives included,
        // maps to variant 3.
        val result = when (kind) {
            0 -> modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = CharityScheduleScreen(callback, state, 1),
            )
            1 -> modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = CharityScheduleScreen(callback, state, 2),
            )
            else -> modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = CharityScheduleScreen(callback, state, 3),
            )
        }
        composer.endReplaceGroup()
        return result
    }
}
