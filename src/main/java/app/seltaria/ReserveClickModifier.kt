/*
 * Makes a modifier clickable with no indication and with an interaction source that is created
 * once and then reused from the composer's remembered slot. The click handler is a
 * StateToggleLambda built from the sold-out state and variant. All of this runs inside one replace
 * group.
 */
package app.seltaria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.Function3 as TriFunction

class ReserveClickModifier(
        private val isSoldOutState: MutableState<Boolean>,
        private val variant: Int
        ): TriFunction<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The group must be closed by endReplaceGroup before returning, or the composer's group
        // structure goes out of balance.
        composer.startReplaceGroup(1702118549)
        // The interaction source is kept in the composition across recompositions.
        val cached = composer.rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet, so the source is created and stored
        // only on the first composition.
        val interactionSource = if (cached == Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            cached as MutableInteractionSource
        }
        val result = modifier
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = StateToggleLambda(isSoldOutState, variant) as () -> Unit
            )
        composer.endReplaceGroup()
        return result
    }

}
