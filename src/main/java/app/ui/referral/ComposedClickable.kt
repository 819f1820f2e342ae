/*
 * Builds a clickable modifier without a ripple or other indication, and keeps one interaction
 * source per call site across recompositions. The click handler passes through BackgroundModifier
 * with a mode of 0 or 1, derived from kind.
 */
package app.ui.referral

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposedClickable(
    val kind: Int,
    val onClick: () -> Unit,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(1702118549)
        val remembered = composer.rememberedValue()
        // The first composition finds Composer.Empty and stores a new source. Later passes reuse
        // that stored source, so press state survives recomposition.
        val interactionSource = if (remembered == Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered
        } as MutableInteractionSource
        val result = composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = BackgroundModifier(if (kind == 0) 0 else 1, onClick),
        )
        // This must pair with startReplaceGroup before returning, or the composer's group
        // structure is left unbalanced.
        composer.endReplaceGroup()
        return result
    }
}
