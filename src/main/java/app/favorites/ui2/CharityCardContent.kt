package app.favorites.ui2

import animation.AnimatedVisibilityScope
import buttons.ActionButtons
import clipping.ClipModifiers
import com.app.tgtg.model.remote.item.response.CharityItem
import common.CommonComposables
import density.ConstraintsFactory
import density.Density
import kotlin.Function3 as TriFunction
import graphics.ColorValue
import graphics.GradientBrush
import graphics.RectangleShapes
import imageloading.ImageLoader
import images.ImageComposables
import kotlin.Unit
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.ModalBottomSheetScope
import layout.RowLayouts
import layout.Spacers
import mappers.CharityItems
import app.ui.wrappers.TextComposable
import measure.ContentScales
import modifiereffects.ModifierAnimations
import node.NodeOperations
import nodehelpers.CompositeKeyHashes
import painters.PainterResources
import platform.CompositionLocals
import app.compose.snapshot.Composer
import runtime.ComposerConstants
import runtime.NodeUpdater
import semantics.SemanticsModifiers
import semanticsblocks.SemanticsLambda
import shapes.RoundedShapes
import strings.StringFormatting
import text.AnnotatedString
import text.TextMeasurer
import text.TextMeasurers
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.FontStyle
import theme.FontWeight
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

/**
 * With kind 0, payload is a click callback and the sheet body is drawn. With kind 1, payload is a
 * CharityItem and a logo with a caption is drawn. In kind 1 the two padding values are passed to
 * ModifierAnimations.animate for the logo and the caption.
 */
class CharityCardContent private constructor(
    val kind: Int,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val payload: Any?,
) : TriFunction<Any?, Any?, Any?, Any?> {

    constructor(horizontalPadding: Float, verticalPadding: Float, payload: Function0<*>) : this(0, horizontalPadding, verticalPadding, payload)

    /**
     * payload sits between the two floats here, unlike in the kind 0 constructor.
     */
    constructor(horizontalPadding: Float, payload: CharityItem, verticalPadding: Float) : this(1, horizontalPadding, verticalPadding, payload)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val onClick = payload as Function0<Unit>
                val scope = p0 as ModalBottomSheetScope
                val composer = p1 as Composer
                val flags = p2 as Int
                // The second argument is false only when flags and 17 equals 16.
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    val baseModifier = BaseModifier.INSTANCE
                    val cardModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.d_2.q(baseModifier, horizontalPadding),
                            verticalPadding,
                        ),
                        AppColors.cardBackground,
                        RectangleShapes.rectangle,
                    )
                    val gradientStart = AppColors.gradientStart
                    val startColor = ColorValue(gradientStart)
                    val gradientEnd = AppColors.gradientEnd
                    val gradientColors = listOf(startColor, ColorValue(gradientEnd))
                    // Both coordinates of the gradient end point are infinite
                    val gradientEndPoint = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or
                        (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
                    // The end point packs x into the upper 32 bits and y into the lower 32. The
                    // mask stops a negative y from sign-extending over x. Infinity's raw bits are
                    // 0x7F800000, so the packed value is 0x7F8000007F800000. The start point 0L
                    // packs (0f, 0f).
                    val gradientModifier = androidx.compose.foundation.a_2.a(cardModifier, GradientBrush(gradientColors, 0L, gradientEndPoint), 0.0f, 6)
                    val extraLargeSpacing = Dimens.spacingExtraLarge
                    val padded = androidx.compose.foundation.layout.a_2.p(gradientModifier, extraLargeSpacing, extraLargeSpacing, extraLargeSpacing, Dimens.spacingLarge)
                    val topStart = Alignments.topStart

                    // Outer box node
                    val boxPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val boxKey = composer.compoundKeyHash
                    // Same 64-to-32-bit fold used for every node below.
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, padded)
                    val createNode = NodeOperations.create
                    // A node is created only while inserting; otherwise the existing one is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOperations.setMeasurePolicy
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeOperations.setLocals
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    val setCompositeKeyHash = NodeOperations.setCompositeKeyHash
                    // The hash is written only on insertion or when it changed.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        CompositeKeyHashes.apply(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeOperations.setModifier
                    NodeUpdater.set(composer, boxMaterialized, setModifier)

                    // Column node inside the box
                    val columnModifier = androidx.compose.foundation.layout.d_2.q(baseModifier, horizontalPadding)
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKey = composer.compoundKeyHash
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        CompositeKeyHashes.apply(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, columnMaterialized, setModifier)

                    // Takes the text before the first %1$s in the template. If the template has no
                    // placeholder, split returns the whole string and the prefix is the full
                    // template.
                    val prefix = CommonComposables.stringResource(2132018102, composer).split("%1\$s")[0]
                    val headingStyle = AppTypography.heading
                    // The prefix is measured with headingStyle, the same style used for the
                    // rendered text, so its width matches. The measured size packs width into the
                    // upper 32 bits, so shr 32 yields the width in pixels: a size of (300 shl 32)
                    // or 40 gives 300. Density then converts that value.
                    val measurer = TextMeasurers.rememberTextMeasurer(composer)
                    val density = composer.consume(CompositionLocals.density) as Density
                    val constraints = ConstraintsFactory.create(Int.MAX_VALUE, 0, 13)
                    val layoutDirection = measurer.defaultLayoutDirection
                    val fontFamilyResolver = measurer.defaultFontFamilyResolver
                    // Width of the text in front of the placeholder
                    val prefixWidth = density.toDp(
                        (TextMeasurer.measure(measurer, AnnotatedString(prefix), headingStyle, Int.MAX_VALUE, constraints, layoutDirection, density, fontFamilyResolver, 32).size
                            shr 32).toInt(),
                    )
                    CommonComposables.TitleWithSubtitle(
                        baseModifier,
                        CommonComposables.stringResource(2132018103, composer),
                        CommonComposables.stringResource(2132018104, composer),
                        0L,
                        0L,
                        composer,
                        6,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.e(baseModifier, Dimens.spacingMedium))

                    // Inner box node
                    val innerBoxPolicy = BoxLayouts.measurePolicy(topStart, false)
                    // The inner box stacks the text and the row at topStart, so the row and its
                    // icon are drawn over the text.
                    val innerBoxKey = composer.compoundKeyHash
                    val innerBoxHash = (innerBoxKey xor (innerBoxKey ushr 32)).toInt()
                    val innerBoxLocals = composer.currentCompositionLocalMap()
                    val innerBoxMaterialized = ModifierMaterializer.materialize(composer, baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, innerBoxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerBoxHash) {
                        CompositeKeyHashes.apply(innerBoxHash, composer, innerBoxHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, innerBoxMaterialized, setModifier)

                    // Remembered with no key, so the semantics block is created once and kept
                    // across later compositions.
                    var semanticsBlock = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(10)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val textModifier = SemanticsModifiers.semantics(baseModifier, false, semanticsBlock as Function1<Any?, Unit>)
                    val template = CommonComposables.stringResource(2132018102, composer)
                    // The placeholder becomes four spaces, leaving a gap in the heading where the
                    // icon sits.
                    val formatted = StringFormatting.format(arrayOf<Any?>("    "), 1, template, "format(...)")
                    val textColor = AppColors.primaryText
                    TextComposable.render(
                        formatted, textModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headingStyle, composer, 384, 12582912, 131064,
                    )

                    // Row node placing the icon after the measured text
                    val rowPolicy = RowLayouts.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
                    val rowKey = composer.compoundKeyHash
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        CompositeKeyHashes.apply(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val smallSpacing = Dimens.spacingSmall
                    // The icon starts smallSpacing before the end of the prefix. A 120 dp prefix
                    // with 8 dp spacing gives a 112 dp spacer.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, prefixWidth - smallSpacing))
                    val iconModifier = androidx.compose.foundation.layout.d_2.m(baseModifier, 32f)
                    ImageComposables.image(
                        PainterResources.painterResource(2131231383, 6, composer), null, iconModifier, null, null,
                        0.0f, null, composer, 432, 120,
                    )
                    // The first end closes the row, the second closes the inner box.
                    composer.end(true)
                    composer.end(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.e(baseModifier, smallSpacing))
                    TextComposable.render(
                        CommonComposables.stringResource(2132018088, composer), baseModifier, textColor, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 432, 12582912, 131064,
                    )
                    // Closes the column, so the button below becomes a child of the outer box.
                    composer.end(true)

                    val bottomEnd = Alignments.bottomEnd
                    val buttonModifier = androidx.compose.foundation.layout.b_2.a.a(baseModifier, bottomEnd)
                    val buttonTitle = CommonComposables.stringResource(2132018100, composer)
                    val buttonSubtitle = CommonComposables.stringResource(2132018101, composer)
                    val weight = FontWeight.REGULAR
                    val size = FontStyle.SMALL
                    // The click wrapper is rebuilt only on the first composition or when onClick
                    // changes.
                    val clickChanged = composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = ClickLambda(0, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    ActionButtons.twoLineButton(
                        buttonModifier, buttonTitle, buttonSubtitle, weight, size, false, false, null, null,
                        clickAction as Function0<Unit>, composer, 27648, 480,
                    )
                    // Closes the outer box.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val item = payload as CharityItem
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int

                // Column node with the logo and the caption
                val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnKey = composer.compoundKeyHash
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap()
                val baseModifier = BaseModifier.INSTANCE
                val columnMaterialized = ModifierMaterializer.materialize(composer, baseModifier)
                val createNode = NodeOperations.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, columnPolicy, NodeOperations.setMeasurePolicy)
                NodeUpdater.set(composer, columnLocals, NodeOperations.setLocals)
                val setCompositeKeyHash = NodeOperations.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeyHashes.apply(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composer, columnMaterialized, NodeOperations.setModifier)

                val logoPadding = androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, Dimens.spacingExtraLarge, 0.0f, 0.0f, 13)
                val logoSize = 64f
                val logoModifier = ModifierAnimations.animate(
                    ClipModifiers.clip(
                        androidx.compose.foundation.layout.d_2.h(
                            androidx.compose.foundation.layout.d_2.l(logoPadding, logoSize),
                            logoSize,
                        ),
                        RoundedShapes.circle,
                    ),
                    horizontalPadding,
                )
                // The logo URL comes from the store of the item, read through
                // CharityItems.storeOf.
                ImageLoader.load(CharityItems.storeOf(item).logoPicture.currentUrl, "ItemLogo", logoModifier, ContentScales.crop, composer, 1572912, 0, 1976)
                val captionModifier = ModifierAnimations.animate(
                    androidx.compose.foundation.layout.d_2.u(
                        androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, Dimens.spacingLarge, 0.0f, 0.0f, 13),
                        null,
                        3,
                    ),
                    verticalPadding,
                )
                val caption = CommonComposables.stringResource(2132017504, composer)
                val bodyStyle = AppTypography.body
                TextComposable.render(
                    caption, captionModifier, AppColors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 384, 12582912, 131064,
                )
                // Closes the column opened for this kind.
                composer.end(true)
                return Unit
            }
        }
    }
}
