/*
 * Two text composables share one `TriFunction`, chosen by `kind`. In both, `p2` is the `Composer`
 * and `p3` the changed mask. Kind 0 builds a rounded, padded row, capped by the scope's width,
 * that holds an optional icon and the text. Kind 1 draws the text in the button style with an
 * animated colour whose target depends on `flag`. The only thing that decides an instance's kind
 * is the order of its constructor arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.dispatch2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.animation.ColorAnimations
import app.compose.helpers.ComposeHelpers
import app.compose.snapshot.ComposeUtils as ComposeRuntime
import androidx.compose.runtime.Composer
import app.graphics.Color
import app.image.Images
import app.layout.Arrangement
import app.layout.RowLayout
import app.resources.PainterResources
import app.state.TriFunction
import app.ui.shared.TextStyle
import app.ui.wrappers.TextComposable
import app.unit.Constraints
import compose.layout.modifiers.AlignmentCompanion

class TextLambda : TriFunction {
    /**
     * 0 is the capped row; any other value is the animated-colour text.
     */
    @JvmField
    val kind: Int

    @JvmField
    val text: String

    @JvmField
    val flag: Boolean

    /**
     * Arguments in the order (text, flag) give kind 1; the reversed order further down gives kind
     * 0.
     */
    constructor(text: String, flag: Boolean) {
        kind = 1
        this.text = text
        this.flag = flag
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 1 and 2 describe the scope. If the caller left both clear, they are filled
                // from `composer.changed`: 4 when the scope differs from the last composition, 2
                // when it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Example: `changed = 16` with an unchanged scope becomes 18, and 18 and `0x13` is
                // 18, so the first argument is false and the body may be skipped. With a changed
                // scope it becomes 20, which masks to 16, so the body runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val density = scope.a
                    val constraints = scope.b
                    // the label may take at most 90% of the available extent
                    val maxHeight = (if (Constraints.hasBoundedWidth(constraints)) density.toDp(Constraints.maxWidth(constraints)) else Float.POSITIVE_INFINITY) * 0.9f
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Worked case: a bounded maximum width that converts to 200 dp gives a cap of
                    // 180 dp. An unbounded width leaves the cap at infinity.
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.s(modifierCompanion, 0.0f, maxHeight, 1),
                        AppColors.primary, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(8f))
                    )
                    val horizontal = Dimens.horizontalPadding
                    val vertical = Dimens.verticalPadding
                    val padded = background.padding(start = compose.dp(horizontal), top = compose.dp(vertical), end = compose.dp(horizontal), bottom = compose.dp(vertical))
                    val alignment = AlignmentCompanion.centerVerticalAlignment
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.start, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emits the row node that holds the optional icon and the text
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeRuntime.setNodeProperty(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered key
                    // differs.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKey, composer, compositeKey, setKeyHash)
                    }
                    ComposeRuntime.setNodeProperty(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val selected = flag
                    // When `flag` is set, an icon padded at its end by `verticalPadding` comes
                    // before the text, and the text turns accent. Otherwise only the text is
                    // emitted, in the secondary colour.
                    if (selected) {
                        composer.startReplaceGroup(252679315)
                        val iconModifier = modifierCompanion.padding(end = compose.dp(vertical))
                        Images.image(app.compose.ComposeResources.painterResource(2131230886, 6, composer), null, iconModifier, null, null, 0.0f, null, composer, 432, 120)
                    } else {
                        // The two branches use different group keys so the icon and no-icon shapes
                        // stay distinct. The single `endReplaceGroup` below closes either one.
                        composer.startReplaceGroup(251022861)
                    }
                    composer.endReplaceGroup()
                    val style = AppTypography.bodyStyle
                    val color = if (selected) AppColors.accent else AppColors.secondary
                    TextComposable.text(
                        text, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        12582912, 131066
                    )
                    // Closes the row node opened by `startReusableNode`, after its icon and text
                    // children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips only when `changed` masked with `0x11` equals 16, e.g. `changed = 16`.
                // This kind adds no bits of its own before the check.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The target colour is secondary when `flag` is set and `defaultText`
                    // otherwise. The animated value's packed colour replaces the colour in a copy
                    // of `buttonStyle`.
                    val style = TextStyle.copyWith(
                        AppTypography.buttonStyle,
                        (ColorAnimations.animateColor(if (flag) AppColors.secondary else AppColors.defaultText, null, "", composer, 384, 10).value as Color).packedValue,
                        0L, null, null, 0L, null, 3, 0L, null, 16744446
                    )
                    TextComposable.text(
                        text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Fixes kind 0, the capped row with the optional icon.
     */
    constructor(flag: Boolean, text: String) {
        kind = 0
        this.flag = flag
        this.text = text
    }
}
