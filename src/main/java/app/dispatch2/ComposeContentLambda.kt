@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.dispatch2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.cards.CardComponents
import app.cards.CardTagsContent
import app.compose.helpers.ComposeHelpers
import lambdas.ComposableLambdas
import app.compose.placement.PlacementLambda
import app.compose.snapshot.ComposeUtils as ComposeRuntime
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import app.image.Images
import app.layout.Arrangement
import app.layout.ColumnLayout
import app.layout.FlowRowLayout
import app.layout.RowLayout
import app.model.CardContent
import app.modifiers.Borders
import app.resources.PainterResources
import app.state.TriFunction
import app.text.FontWeight
import app.ui.lambdas2.MeasureScope
import app.ui.lambdas2.Measurable
import app.ui.wrappers.TextComposable
import app.unit.ConstraintUtils
import app.unit.Constraints
import app.util.DensityUtils
import compose.layout.modifiers.AlignmentCompanion

/**
 * One TriFunction serves three bodies picked by kind. Kind 0 is a label row composed with (_,
 * composer, _). Kind 1 is a measure block taking (scope, measurable, constraints). Any other kind
 * is a card body composed with (_, composer, changed flags). Each branch casts first and second to
 * its own types, so a kind/field mismatch throws ClassCastException at invoke.
 */
class ComposeContentLambda : TriFunction {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val heightState = first as IntStateHolder
                val label = second as MutableState<Any?>
                val composer = p2 as Composer
                // The state holds pixels; the composer's density turns them into dp for the height
                // modifier.
                val height = DensityUtils.pxToDp(heightState.getIntValue(), composer)
                val modifierCompanion = androidx.compose.ui.Modifier
                val heightModifier = androidx.compose.foundation.layout.d_2.s(modifierCompanion, height, 0.0f, 2)
                // the size callback is remembered once and reused on recomposition
                var sizeCallback = composer.rememberedValue()
                if (sizeCallback === androidx.compose.runtime.Composer.Empty) {
                    sizeCallback = SizeChangedLambda(heightState, 2)
                    composer.updateRememberedValue(sizeCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val measured = androidx.compose.ui.layout.a_2.e(heightModifier, sizeCallback as Function1<Any?, Unit>)
                val backgroundColor = AppColors.primary
                val cornerRadius = 8f
                val background = androidx.compose.foundation.a_2.b(measured, backgroundColor, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius)))
                val borderColor = AppColors.secondary
                val bordered = Borders.border(background, 1.5f, borderColor, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius)))
                val horizontal = Dimens.horizontalPadding
                val vertical = Dimens.verticalPadding
                val padded = bordered.padding(start = compose.dp(horizontal), top = compose.dp(vertical), end = compose.dp(horizontal), bottom = compose.dp(vertical))
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.start, AlignmentCompanion.topAlignment, composer, 0)
                val keyHash = composer.compositeKeyHashCode
                // Folds the upper 32 bits onto the lower 32 before narrowing to Int, so both
                // halves of a 64-bit key affect the result.
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(padded)
                val factory = app.compose.layout.Layouts.Constructor
                // emits the row node that holds the optional icon and the label
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.setNodeProperty(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                ComposeRuntime.setNodeProperty(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written on first insertion and whenever the remembered value
                // differs, and skipped when it matches.
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    ComposeHelpers.applyCompositeKeyHash(compositeKey, composer, compositeKey, setKeyHash)
                }
                ComposeRuntime.setNodeProperty(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val selected = flag
                // The two branches use distinct group keys, so showing or hiding the icon changes
                // the group instead of reusing the other shape's slots.
                if (selected) {
                    composer.startReplaceGroup(615255100)
                    Images.image(app.compose.ComposeResources.painterResource(2131230886, 6, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
                    org.bouncycastle.jcajce.provider.digest.a_2.v(modifierCompanion, vertical, composer, false)
                } else {
                    composer.startReplaceGroup(604694981)
                    composer.endReplaceGroup()
                }
                val text = label.value as String
                val style = AppTypography.labelStyle
                // The text colour follows the selection: accent when flag is set, otherwise the
                // same colour as the border.
                TextComposable.text(
                    text, null, if (selected) AppColors.accent else borderColor, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 12582912, 131066
                )
                // Closes the node opened by startReusableNode above.
                composer.endNode()
                Unit
            }
            // The width is pinned to widthState when flag is set and left to the incoming bounds
            // otherwise. The height is capped at heightState, clamped into the incoming bounds.
            // For example, with incoming width 0..400 and widthState 500, width is 400; with flag
            // set the child is measured at exactly 400 wide.
            1 -> {
                val widthState = first as IntStateHolder
                val heightState = second as IntStateHolder
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val packedFirst = constraints.packedValue
                val width = ConstraintUtils.constrainWidth(widthState.getIntValue(), packedFirst)
                val packed = constraints.packedValue
                val maxHeight = ConstraintUtils.constrainHeight(heightState.getIntValue(), packed)
                val minWidth = if (flag) width else Constraints.minWidth(packed)
                val maxWidth = if (!flag) Constraints.maxWidth(packed) else width
                // A minimum height of 0 lets the child be shorter than heightState; only the
                // maximum is capped.
                val placeable = measurable.measure(Constraints.copy(constraints.packedValue, minWidth, maxWidth, 0, maxHeight, 4))
                // The layout takes the placeable's measured size, so it never grows past what the
                // child used.
                ComposeHelpers.layout(scope, placeable.width, placeable.height, PlacementLambda(placeable, 3))
            }
            else -> {
                val content = first as CardContent
                @Suppress("UNCHECKED_CAST")
                val onClick = second as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body is skipped only when the changed flags report no change ((changed and
                // 0x11) == 16) and the composer allows skipping.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val padded = modifierCompanion.fillMaxWidth(1.0f).padding(all = compose.dp(Dimens.cardPadding))
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, AlignmentCompanion.startAlignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emits the column node of the card body
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeRuntime.setNodeProperty(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKey, composer, compositeKey, setKeyHash)
                    }
                    ComposeRuntime.setNodeProperty(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    CardComponents.cardHeader(content, flag, onClick, null, composer, 0)
                    val title = content.title
                    val titleStyle = AppTypography.titleStyle
                    val weight = FontWeight.titleWeight
                    val textColor = AppColors.primary
                    val spacing = Dimens.horizontalPadding
                    TextComposable.text(
                        title, modifierCompanion.padding(vertical = compose.dp(spacing)), textColor, 0L,
                        weight, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 1573296, 12607872, 110520
                    )
                    val subtitle = content.subtitle
                    // A null subtitle opens an empty group and a non-null one opens a group
                    // holding the text. The keys differ by one, so toggling null replaces the
                    // group. Both cases are closed by the single end below.
                    if (subtitle == null) {
                        composer.startReplaceGroup(305513144)
                    } else {
                        composer.startReplaceGroup(305513145)
                        TextComposable.text(
                            subtitle, null, textColor, 0L, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                            AppTypography.bodyStyle, composer, 384, 12607872, 110586
                        )
                    }
                    composer.endReplaceGroup()
                    // The tag row spans the full width below a sectionSpacing top gap. It uses the
                    // title spacing between items on both axes.
                    FlowRowLayout.flowRow(
                        modifierCompanion.padding(top = compose.dp(Dimens.sectionSpacing)).fillMaxWidth(1.0f),
                        Arrangement.spacedBy(spacing), Arrangement.spacedBy(spacing), null, 0, 0,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(860424790, CardTagsContent(0, content), composer), composer, 1573302, 56
                    )
                    composer.endNode()
                } else {
                    // When skipped, the nodes emitted last time stay as they are.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * This overload always builds a kind 1 measure block. flag chooses whether widthState pins the
     * width.
     */
    constructor(flag: Boolean, first: IntStateHolder, second: IntStateHolder) {
        kind = 1
        this.flag = flag
        this.first = first
        this.second = second
    }
}
