/*
 * Attaches a click handler to a Modifier during composition. When invoked with a Modifier and a
 * Composer, it gets an interaction source stored in the composer, or creates one on the first
 * pass. It then adds a clickable with no indication, whose click runs ClickInvoker built from kind
 * and onClick.
 */
package app.ingredients.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as Modifier2
import factories.InteractionSourceFactory
import kotlin.Function3 as TriFunction
import interaction.ErrorHandler

class ClickableComposedModifier(val kind: Int, val onClick: () -> Unit) :
    TriFunction<Any?, Any?, Any?, Any?> {


    override fun invoke(t: Any?, r: Any?, i: Any?): Any? {

        val modifier = t as Modifier2
        val composer = r as Composer

        // The fixed key identifies this group across recompositions, and it must be closed by the
        // matching end call below.
        composer.startReplaceableGroup(1702118549)

        // The interaction source is created once and kept in the composer's slot table
        val remembered = composer.rememberedValue()
        val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) InteractionSourceFactory.createRemembered(composer) else remembered) as ErrorHandler

        val clickable = modifier.clickable(interactionSource, null, onClick = (ClickInvoker(kind, onClick)) as () -> Unit)

        composer.endReplaceableGroup(false)


        return clickable
    }

}
