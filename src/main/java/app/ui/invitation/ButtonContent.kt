/*
 * Supplies the label of a two-state button as a composable lambda that takes the button's row
 * scope, the composer and the change bits. Variant 0 shows one of two string resources, centred,
 * in the button text style and content colour. Any other variant shows another pair of strings in
 * the text-button style, with its colour animated between the accent colour (selected) and the
 * content colour. Both branches run only when the composer says the content must execute;
 * otherwise they skip the whole group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.invitation

import animation.ColorAnimation
import kotlin.Function3 as TriFunction
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.foundation.layout.RowScope as ButtonScope
import app.ui.wrappers.TextComposable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTypography

/** Label content for the switch buttons; the shown text depends on [selected]. */
class ButtonContent(
    @JvmField val variant: Int,
    @JvmField val selected: Boolean
) : TriFunction<ButtonScope, Composer, Int, Unit> {
    /**
     * The scope is never read; only variant and selected decide what is drawn, and both are fixed
     * at construction, so a different label needs a new instance.
     */
    override fun invoke(
        scope: ButtonScope,
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear. For
                // changed = 16 the masked value is 16, so false is passed and the composer may
                // skip; for changed = 17 it is 17 and true is passed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The resource id switches on selected: the first id when unselected, the
                    // second when selected.
                    val label = app.compose.ComposeResources.stringResource(if (!selected) 2132019274 else 2132019275, composer)
                    val style = AppTypography.buttonTextStyle
                    TextComposable
                        .text(
                            label,
                            null,
                            AppColors.contentColor,
                            0L,
                            null,
                            0L,
                            null,
                            TextAlign.Center,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            384,
                            12582912,
                            130042
                        )
                } else {
                    // Skipping reuses what this group emitted before, so nothing in this branch is
                    // recomputed.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val isSelected = selected
                    val groupKey: Int
                    val stringRes: Int
                    if (isSelected) {
                        groupKey = -270885272
                        stringRes = 2132017286
                    } else {
                        groupKey = -270882870
                        stringRes = 2132017287
                    }
                    // The text colour comes from animateColorAsState, so toggling selected fades
                    // between the accent and content colours over several frames instead of
                    // jumping. The animated value is merged into a copy of the text-button style
                    // rather than passed as the separate colour argument, which stays 0L.
                    TextComposable
                        .text(
                            app.compose.ComposeResources.stringResource(stringRes, composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTypography.textButtonStyle.copy(
                                color = (ColorAnimation.animateColorAsState(
                                    if (isSelected) AppColors.accentColor else AppColors.contentColor,
                                    null,
                                    "",
                                    composer,
                                    384,
                                    10
                                ).value as ColorValue)
                            ),
                            composer,
                            0,
                            0,
                            131070
                        )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
