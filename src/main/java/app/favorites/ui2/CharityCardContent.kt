/*
 * Acts as a composable lambda: Compose calls invoke with a scope, the Composer and change flags,
 * and the kind set by the chosen constructor picks one of two bodies. Kind 0 draws a gradient card
 * in a ColumnScope (imported as ModalBottomSheetScope). The card holds a title and subtitle, a
 * heading whose placeholder slot is overlaid by an icon, body text, and a two-line button at the
 * bottom-right that runs the stored callback. Kind 1 shows the CharityItem's circular logo and a
 * caption. Both emit layout nodes on the Composer by hand, so every startReusableNode must be
 * closed by endNode in nesting order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.favorites.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.materialize

import androidx.compose.animation.AnimatedVisibilityScope
import buttons.ActionButtons
import androidx.compose.ui.draw.clip
import com.app.tgtg.model.remote.item.response.CharityItem
import common.CommonComposables
import kotlin.Function3 as TriFunction
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import images.ImageLoaders
import app.ui.image.ImageComposables
import kotlin.Unit
import androidx.compose.foundation.layout.ColumnScope as ModalBottomSheetScope
import app.item.ui.getOrCreateStoreInformation
import app.ui.wrappers.TextComposable
import androidx.compose.ui.layout.ContentScale
import modifiereffects.ModifierAnimations
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils as NodeUpdater
import androidx.compose.ui.semantics.semantics
import semanticsblocks.SemanticsLambda
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import compose.composeValue
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.FontStyle
import theme.ButtonType as FontWeight

/**
 * The kind field selects the branch of invoke. For kind 0, payload is the Function0 click callback
 * and the two Float fields size the card. For kind 1, payload is the CharityItem and the Floats
 * are only handed to ModifierAnimations.animate.
 */
class CharityCardContent private constructor(
    val kind: Int,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val payload: Any?,
) : TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 0: the card is horizontalPadding dp wide and verticalPadding dp tall, and
     * payload becomes the button's click callback.
     */
    constructor(horizontalPadding: Float, verticalPadding: Float, payload: Function0<*>) : this(0, horizontalPadding, verticalPadding, payload)

    /**
     * Builds kind 1 for the logo-and-caption content; here the item sits between the two Floats.
     */
    constructor(horizontalPadding: Float, payload: CharityItem, verticalPadding: Float) : this(1, horizontalPadding, verticalPadding, payload)

    /**
     * The arguments are cast to the scope, Composer and Int flags that the kind expects, so a
     * mismatched argument type throws instead of rendering; both branches return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val onClick = payload as Function0<Unit>
                val scope = p0 as ModalBottomSheetScope
                val composer = p1 as Composer
                val flags = p2 as Int
                // shouldExecute takes whether any parameter may have changed, derived from the
                // flags, and the low flag bit. When it returns false, skipToGroupEnd keeps the
                // nodes emitted last time.
                if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
                    val baseModifier = androidx.compose.ui.Modifier
                    // The solid card colour is drawn first and the gradient brush on top of it, so
                    // wherever the gradient colours are translucent the card colour shows through.
                    val cardModifier = baseModifier.width(compose.dp(horizontalPadding)).height(compose.dp(verticalPadding)).background(compose.color(AppColors.cardBackground), RectangleShape)
                    val gradientStart = AppColors.gradientStart
                    val startColor = gradientStart
                    val gradientEnd = AppColors.gradientEnd
                    val gradientColors = listOf(startColor, gradientEnd)
                    // Both coordinates of the gradient end point are infinite
                    val gradientEndPoint = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or
                        (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
                    // Unpacks the packed Long: shr 32 takes the high half and toInt the low half,
                    // and each is read back as Float infinity, giving Offset(∞, ∞). linearGradient
                    // treats an infinite end as the far corner of the drawn area, so the gradient
                    // runs from top-left to bottom-right.
                    val gradientModifier = cardModifier.background(Brush.linearGradient(gradientColors, androidx.compose.ui.geometry.Offset.Zero, androidx.compose.ui.geometry.Offset(Float.fromBits((gradientEndPoint shr 32).toInt()), Float.fromBits(gradientEndPoint.toInt()))))
                    val extraLargeSpacing = Dimens.spacingExtraLarge
                    // Extra-large padding goes on start, top and end, but only large padding at
                    // the bottom. The padding comes after the background modifiers, so the
                    // gradient still covers the padded area.
                    val padded = gradientModifier.padding(start = compose.dp(extraLargeSpacing), top = compose.dp(extraLargeSpacing), end = compose.dp(extraLargeSpacing), bottom = compose.dp(Dimens.spacingLarge))
                    val topStart = androidx.compose.ui.Alignment.TopStart

                    // Outer box node
                    val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    // Folds the 64-bit composite key into an Int by xoring its high half into its
                    // low half; for example, a key of 0x0000000100000002 gives 2 xor 1 = 3.
                    val boxKey = composer.compositeKeyHashCode
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    // Materializing resolves composed modifiers against the current composition
                    // locals before the node receives them.
                    val boxMaterialized = composer.materialize(padded)
                    val createNode = app.compose.layout.Layouts.Constructor
                    // Reuses the node already in the slot table on recomposition and creates one
                    // only while inserting; the endNode matching this box comes after the button.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The composite key hash is pushed only on insertion or when the stored value
                    // differs, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    NodeUpdater.set(composer, boxMaterialized, setModifier)

                    // Column node inside the box
                    val columnModifier = baseModifier.width(compose.dp(horizontalPadding))
                    // The column is as wide as the card but sets no height, so its content decides
                    // how tall it is; the button is not in it and is placed by the outer box
                    // instead.
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKey = composer.compositeKeyHashCode
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, columnMaterialized, setModifier)

                    // Keeps only the template text before the first %1$s; if the template has no
                    // such placeholder, split returns the whole string as element 0.
                    val prefix = app.compose.ComposeResources.stringResource(2132018102, composer).split("%1\$s")[0]
                    val headingStyle = AppTypography.heading
                    val measurer = composeValue(composer) { rememberTextMeasurer() }
                    val density = app.compose.snapshot.ComposeUtils.consume(composer, LocalDensity)
                    // Constraints() leaves the width unbounded, so the prefix is measured without
                    // wrapping unless it contains line breaks.
                    val constraints = androidx.compose.ui.unit.Constraints()
                    val layoutDirection = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalLayoutDirection)
                    val fontFamilyResolver = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalFontFamilyResolver)
                    // Width of the text in front of the placeholder
                    val prefixWidth = with(density) {
                        // Measuring with the same headingStyle used for the rendered heading keeps
                        // this width in line with where the placeholder begins on screen; toDp
                        // converts the pixel width using the current density.
                        measurer.measure(AnnotatedString(prefix), headingStyle, maxLines = Int.MAX_VALUE, constraints = constraints, layoutDirection = layoutDirection, density = density, fontFamilyResolver = fontFamilyResolver).size
                            .width.toDp()
                    }
                    // Title and subtitle come first in the column, above the heading block.
                    CommonComposables.TitleWithSubtitle(
                        baseModifier,
                        app.compose.ComposeResources.stringResource(2132018103, composer),
                        app.compose.ComposeResources.stringResource(2132018104, composer),
                        0L,
                        0L,
                        composer,
                        6,
                    )
                    app.compose.layout.Layouts.spacer(composer, baseModifier.height(compose.dp(Dimens.spacingMedium)))

                    // Inner box node
                    val innerBoxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val innerBoxKey = composer.compositeKeyHashCode
                    val innerBoxHash = (innerBoxKey xor (innerBoxKey ushr 32)).toInt()
                    val innerBoxLocals = composer.currentCompositionLocalMap
                    // The inner box stacks its children at TopStart, so the row carrying the icon
                    // is drawn over the heading text rather than below it.
                    val innerBoxMaterialized = composer.materialize(baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, innerBoxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerBoxHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerBoxHash, composer, innerBoxHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, innerBoxMaterialized, setModifier)

                    // The semantics block is created once and cached in the slot; Composer.Empty
                    // marks a slot that holds no value yet.
                    var semanticsBlock = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(10)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // mergeDescendants is false, so this text keeps its own semantics node.
                    val textModifier = baseModifier.semantics(false, semanticsBlock as Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>)
                    val template = app.compose.ComposeResources.stringResource(2132018102, composer)
                    // Fills the placeholder with four spaces, leaving a blank gap in the heading
                    // where the icon is overlaid.
                    val formatted = String.format(template, "    ")
                    val textColor = AppColors.primaryText
                    TextComposable.text(
                        formatted, textModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headingStyle, composer, 384, 12582912, 131064,
                    )

                    // Row node placing the icon after the measured text
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                    val rowKey = composer.compositeKeyHashCode
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val smallSpacing = Dimens.spacingSmall
                    // Places the icon so it starts spacingSmall before the end of the measured
                    // prefix. For a prefix of 120dp and a spacing of 8dp, the spacer is 112dp and
                    // the 32dp icon spans 112dp to 144dp.
                    app.compose.layout.Layouts.spacer(composer, baseModifier.width(compose.dp(prefixWidth - smallSpacing)))
                    val iconModifier = baseModifier.size(compose.dp(32f))
                    ImageComposables.painterImage(
                        app.compose.ComposeResources.painterResource(2131231383, 6, composer), null, iconModifier, null, null,
                        0.0f, null, composer, 432, 120,
                    )
                    // Closes the row and then the inner box; the spacer and body text that follow
                    // go back into the column.
                    composer.endNode()
                    composer.endNode()
                    app.compose.layout.Layouts.spacer(composer, baseModifier.height(compose.dp(smallSpacing)))
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132018088, composer), baseModifier, textColor, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 432, 12582912, 131064,
                    )
                    // Closes the column, so the button becomes the outer box's second child.
                    composer.endNode()

                    val bottomEnd = androidx.compose.ui.Alignment.BottomEnd
                    // Aligns the button to the outer box's bottom-end corner, inside its padding,
                    // regardless of how tall the column grows.
                    val buttonModifier = with(app.compose.layout.Layouts.BoxScope) { baseModifier.align(bottomEnd) }
                    val buttonTitle = app.compose.ComposeResources.stringResource(2132018100, composer)
                    val buttonSubtitle = app.compose.ComposeResources.stringResource(2132018101, composer)
                    val weight = FontWeight.REGULAR
                    val size = FontStyle.SMALL
                    // The click wrapper is remembered and rebuilt whenever onClick differs from
                    // the last composition, so the button always calls the current callback.
                    val clickChanged = composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = { onClick() }
                        composer.updateRememberedValue(clickAction)
                    }
                    ActionButtons.twoLineButton(
                        buttonModifier, buttonTitle, buttonSubtitle, weight, size, false, false, null, null,
                        clickAction as Function0<Unit>, composer, 27648, 480,
                    )
                    // Closes the outer box opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This branch has no skip check, so every invocation re-emits the column and its
                // two children.
                val item = payload as CharityItem
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int

                // Column node with the logo and the caption
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val baseModifier = androidx.compose.ui.Modifier
                val columnMaterialized = composer.materialize(baseModifier)
                val createNode = app.compose.layout.Layouts.Constructor
                // Same reuse-or-create pattern as kind 0; the single endNode at the end closes
                // this column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                NodeUpdater.set(composer, columnLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composer, columnMaterialized, app.compose.layout.Layouts.SetModifier)

                val logoPadding = baseModifier.padding(top = compose.dp(Dimens.spacingExtraLarge))
                val logoSize = 64f
                // Clipping after sizing fits the circle to the 64dp square, and ContentScale.Crop
                // below fills that circle without letterboxing.
                val logoModifier = ModifierAnimations.animate(
                    logoPadding.size(compose.dp(logoSize)).clip(
                        androidx.compose.foundation.shape.CircleShape,
                    ),
                    horizontalPadding,
                )
                // Loads the logo asynchronously from the URL held in the store information for
                // this item.
                ImageLoaders.asyncImage(getOrCreateStoreInformation(item).logoPicture.currentUrl, "ItemLogo", logoModifier, null, null, null, null, ContentScale.Crop, 1f, null, composer, 0, 0, 0)
                // wrapContentWidth lets the caption take only its own width within the column;
                // verticalPadding is the value this kind passes to the animation helper.
                val captionModifier = ModifierAnimations.animate(
                    baseModifier.padding(top = compose.dp(Dimens.spacingLarge)).wrapContentWidth(),
                    verticalPadding,
                )
                val caption = app.compose.ComposeResources.stringResource(2132017504, composer)
                val bodyStyle = AppTypography.body
                TextComposable.text(
                    caption, captionModifier, AppColors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 384, 12582912, 131064,
                )
                // Closes the column, the only node this kind emits around its children.
                composer.endNode()
                return Unit
            }
        }
    }
}
