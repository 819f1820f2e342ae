@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ingredients.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import androidx.compose.ui.draw.SimpleDropShadowElement
import app.animation.AnimatedVisibilityScope
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.Function3 as TriFunction
import app.inspection.InspectableValues
import app.layout.BoxLayouts
import app.node.UiNodes
import app.shadow.ShadowSpec
import app.shapepath.ShapePathBuilder
import app.shapes.PathShape
import app.strings.AppStrings
import app.text.TextAlign
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.unit.Density
import app.ui.wrappers.TextComposable
import app.updaters.NodeUpdaters
import compose.layout.modifiers.AlignmentCompanion
import compose.layout.modifiers.ComposedModifier
import kotlin.jvm.internal.Ref

/**
 * Body for an animated-visibility slot: a padded card with a drop shadow, click handling built
 * from onDismiss and visibleState, and one line of text. p1 and p3 are not read.
 */
class AnimatedShadowContent(
    val sizeDp: Float,
    val shapeOffset: Float,
    val visibleState: MutableState<Boolean>,
    val density: Density,
    val onDismiss: () -> Unit,
) : TriFunction<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        val composer = p2
        val modifier = androidx.compose.ui.Modifier
        val sized = modifier.width(compose.dp(sizeDp))
        val gutter = Dimens.gutter
        val padded = sized.padding(end = compose.dp(gutter))

        // Corner radii of the shape, in pixels
        val cornerRadius = Ref.FloatRef()
        val cornerRadiusX = Ref.FloatRef()
        val cornerRadiusY = Ref.FloatRef()
        // 12 dp is converted with the given density, so at density 2.0 each radius is 24 px. The X
        // and Y radii equal the base radius because the factor is 1.0.
        val radiusDp = 12f
        cornerRadius.element = density.toPx(radiusDp)
        cornerRadiusX.element = density.toPx(radiusDp) * 1.0f
        cornerRadiusY.element = density.toPx(radiusDp) * 1.0f
        val shape = PathShape(ShapePathBuilder(cornerRadiusY, cornerRadius, shapeOffset, cornerRadiusX, 1))

        val shadowColor = AppColors.shadow
        val zero = 0f
        // Packed (x, y) offset of the shadow
        val offset = (java.lang.Float.floatToRawIntBits(zero).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(zero).toLong() and 0xffffffffL)
        // Both 32-bit halves hold the bits of 0f, so offset is 0 and the shadow sits directly
        // under the shape.
        val shadow = ShadowSpec(8, shadowColor, 6, offset)
        val background = androidx.compose.foundation.a_2.b(
            padded.then(SimpleDropShadowElement(shape, shadow)),
            AppColors.cardBackground,
            shape
        )
        val clickable = ComposedModifier.composed(
            background,
            InspectableValues.NoInspectorInfo,
            DismissClickFactory(onDismiss, visibleState, 0)
        )

        val measurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(AlignmentCompanion.TopStart, false)
        val keyHash = composer.compositeKeyHashCode
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(clickable)
        val constructor = UiNodes.Constructor
        // A layout node is created only while inserting. Otherwise the existing node is reused and
        // the setters below update it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeUtils.setNodeValue(composer, measurePolicy, UiNodes.SetMeasurePolicy)
        ComposeUtils.setNodeValue(composer, localMap, UiNodes.SetCompositionLocalMap)
        val setKeyHash = UiNodes.SetCompositeKeyHash
        // The key hash is written only when the node is new or the stored hash differs, which
        // avoids a write on unchanged recompositions.
        if (composer.inserting || composer.rememberedValue() != hash) {
            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
        }
        // Policy, locals and modifier are set before the text, so the text is emitted as a child
        // of this node.
        ComposeUtils.setNodeValue(composer, materialized, UiNodes.SetModifier)

        val textVerticalPadding = Dimens.textVerticalPadding
        val textHorizontalPadding = Dimens.textHorizontalPadding
        val textModifier = modifier.padding(start = compose.dp(textHorizontalPadding), top = compose.dp(textVerticalPadding), end = compose.dp(textHorizontalPadding), bottom = compose.dp(gutter))
        val text = app.compose.ComposeResources.stringResource(2132018394, composer)
        val style = AppTypography.cardTextStyle
        TextComposable.text(
            text, textModifier, AppColors.cardText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
            style, composer, 384, 12582912, 130040
        )
        // Closes the node group opened by startReusableNode, after its child text.
        composer.endNode()
    }
}
