@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils as NodeUpdater
import buttons.ActionButtons
import compat.KeyHashSetter
import layouts.BoxModifiers
import layouts.BoxPolicies
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierResolver
import strings.StringResources
import theme.AppColors
import theme.Dimens
import theme.FontWeight

class ActionButtonContent(val isVisible: Boolean, val isExpanded: Boolean, val onClick: Function0<*>?) :
    (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val changed = o1 as Int
        // The second argument is false only when the low two bits of changed equal 2, for example
        // changed = 2.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isVisible) {
                // The visible and hidden states use different group keys, so switching between
                // them replaces the group instead of reusing it.
                composer.startGroup(277874760)
                val base = EmptyModifier.INSTANCE
                val background = androidx.compose.foundation.a_2.b(
                    base.fillMaxWidth(1.0f),
                    AppColors.bannerBackground,
                    androidx.compose.ui.graphics.RectangleShape
                )
                // Emits a full-width box node that holds the button
                val policy = app.compose.layout.Layouts.boxMeasurePolicy(Alignments.TOP_START, false)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierResolver.materialize(composer, background)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, policy, app.compose.layout.Layouts.SetMeasurePolicy)
                NodeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != Integer.valueOf(hash)) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val fillWidth = base.fillMaxWidth(1.0f)
                val padding = Dimens.bannerPadding
                val buttonModifier = BoxModifiers.align(fillWidth.padding(horizontal = compose.dp(padding), vertical = compose.dp(padding)))
                val expanded = isExpanded
                // The label and the icon both follow isExpanded and must change together.
                val label = app.compose.ComposeResources.stringResource(if (expanded) 2132018167 else 2132018168, composer)
                val icon = if (expanded) 2131231763 else 2131231762
                ActionButtons.show(
                    buttonModifier, label, null, null, FontWeight.MEDIUM, false, false, null, icon, onClick,
                    composer, 24576, 236
                )
                // Closes the box node started above.
                composer.endNode()
            } else {
                // The hidden state opens an empty group so that the shared end below always has a
                // group to close.
                composer.startGroup(272851396)
            }
            // Closes whichever of the two groups was opened.
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
