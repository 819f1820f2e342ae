/*
 * Builds a clickable modifier for an AnimationOwner inside a composed modifier. It picks one of
 * two owner click actions by kind and reuses a single remembered interaction source.
 */
package app.ui7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ComposedModifierFunction(
    private val owner: AnimationOwner,
    private val kind: Int
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        index: Int,
    ): Modifier {
        // The replace group scopes the remembered slot, so the cached interaction source stays at
        // a stable position across recompositions.
        composer.startReplaceGroup(1702118549)
        // One interaction source is kept across recompositions.
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        // Kind 0 uses the first click action of the owner, every other kind the second one.
        val onClick = when (kind) {
            0 -> OwnerClickAction(owner, 0)
            else -> OwnerClickAction(owner, 1)
        }
        // With indication set to null, a click draws no ripple or other press feedback.
        val otherModifier: Modifier = composed.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = onClick
        )
        composer.endReplaceGroup()
        return otherModifier
    }
}
