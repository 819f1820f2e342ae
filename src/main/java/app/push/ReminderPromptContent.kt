/*
 * Draws the reminder prompt's actions inside an animated-visibility block. actionType 0 yields a
 * centred, clickable link text, and any other value yields a full-width rounded button. Each
 * branch keeps its click handler in the composer's remembered slot and rebuilds it only when the
 * fragment changes or the slot is empty, so recompositions reuse one ReminderPromptAction. The
 * link uses kind 1 and the button kind 0, and ReminderPromptAction treats those two kinds the same
 * way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.push

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer as ComposeSession
import kotlin.Function3 as TriFunction
import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.ButtonStyles
import app.ui.wrappers.TextComposable
import app.compose.ComposeResources
import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.ColumnScopeInstance

class ReminderPromptContent(
    private val fragment: AddReminderFragment,
    private val actionType: Int
) : TriFunction<AnimatedVisibilityScope, ComposeSession, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer2: ComposeSession, changed: Int) {
        when (actionType) {
            0 -> {
                // Centring needs ColumnScope's align, which alignIn at the bottom supplies. The
                // padding is applied before the alignment in the chain.
                val modifier = alignIn(
                    Modifier.padding(bottom = compose.dp(24f)),
                    androidx.compose.ui.Alignment.CenterHorizontally
                )
                // Reuse the click handler as long as the fragment is unchanged
                val fragmentChanged = composer2.changed(fragment)
                // rememberedValue reads the slot at the composer's current position, so this read
                // and the update below must stay paired and in this order on every composition.
                var onClick = composer2.rememberedValue()
                // Empty marks a slot never written. Without this check the first composition would
                // cast Empty to a function and fail.
                if (fragmentChanged || onClick === ComposeSession.Empty) {
                    onClick = ReminderPromptAction(fragment, 1)
                    composer2.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
                TextComposable.text(
                    ComposeResources.stringResource(2132019371, composer2),
                    clickableModifier,
                    AppColors.linkText,
                    0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.bodyLink,
                    composer2, 384, 12582912, 131064
                )
            }
            else -> {
                val columnModifier = alignIn(
                    Modifier.padding(horizontal = compose.dp(16f), vertical = compose.dp(24f)),
                    androidx.compose.ui.Alignment.CenterHorizontally
                )
                // Padding comes earlier in the chain, so the button fills the width left after the
                // 16 dp horizontal insets.
                val widthModifier = columnModifier.fillMaxWidth(1.0f)
                // The Int overload takes a percentage, so each corner is rounded by 20% of the
                // shorter side.
                val shape = RoundedCornerShape(20)
                val colors = ButtonStyles.colors(AppColors.buttonContainer, 0L, 0L, 0L, composer2, 14)
                // Reuse the click handler as long as the fragment is unchanged
                val fragmentChanged = composer2.changed(fragment)
                var onClick = composer2.rememberedValue()
                // This is the same remember pattern as the link branch, but the slot here holds a
                // kind-0 action.
                if (fragmentChanged || onClick === ComposeSession.Empty) {
                    onClick = ReminderPromptAction(fragment, 0)
                    composer2.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                AnimationSpecs.button(
                    onClick as () -> Unit,
                    widthModifier,
                    false,
                    shape,
                    colors,
                    null, null, null, null,
                    CallbackManager.buttonContent,
                    composer2, 805306368, 484
                )
            }
        }
    }
}

/** ColumnScope's align, as the compiled form calls it on the column's scope (ColumnScopeInstance). */
private fun alignIn(modifier: Modifier, alignment: Alignment.Horizontal) = with(ColumnScopeInstance) { modifier.align(alignment) }
