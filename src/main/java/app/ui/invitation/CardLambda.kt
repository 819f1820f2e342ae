/*
 * Builds outlines and content for a card with a speech-bubble arrow, chosen by variant. Variants
 * 0, 1 and 2 receive an outline path and a packed size, add a rounded rectangle to the path and
 * then three points of a triangular arrow. Variants 0 and 1 run the same code with the arrow along
 * the top, while 2 shortens the box and puts the arrow below it. Variant 3 receives a composer and
 * change bits and emits a padded row holding the item's details, a spacer and basket controls. The
 * FloatRef fields are read on every call, so later writes to those refs change the next outline.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.invitation

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import basket.ItemActions
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import kotlin.Function3 as TriFunction
import geometry.PackedSize
import graphics.OutlineShape
import graphics.PathImpl
import itemcard.ItemCardContent
import kotlin.jvm.internal.Ref
import keyhash.KeyHashUtils
import layout.RowPolicies
import layout.Spacers
import rects.RectFactory
import rounding.RoundRectFactory
import androidx.compose.runtime.Composer
import runtime.NodeUpdater
import theme.Dimens
import ui.Alignments
import ui.PathOps

/**
 * Variants 0..2 draw a rounded rectangle with a triangular arrow (0 and 1 on top, 2 at the bottom);
 * variant 3 is the card row content for an item.
 */
class CardLambda : TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The row constructor sets 3, the shape constructor takes any
     * value, and any value other than 0, 1 or 2 goes to the row branch.
     */
    @JvmField val variant: Int
    /**
     * Holds a FloatRef for the shape variants and a BaseItemMnuV2 for variant 3. invoke casts it,
     * so a variant paired with the wrong payload throws ClassCastException.
     */
    @JvmField val arrowHeightOrItem: Any
    /**
     * In the shape variants this is the horizontal start of the arrow; in variant 3 it is passed
     * on to both item composables.
     */
    @JvmField val offset: Float
    @JvmField val cornerRadiusOrBasket: Any
    @JvmField val arrowWidthOrActions: Any

    /**
     * Row constructor: variant is fixed at 3, so invoke casts the three payload fields back to
     * item, basket manager and actions.
     */
    constructor(offset: Float, actions: ItemActions, basketManager: BasketManager, item: BaseItemMnuV2) {
        variant = 3
        arrowHeightOrItem = item
        this.offset = offset
        cornerRadiusOrBasket = basketManager
        arrowWidthOrActions = actions
    }

    /**
     * Shape constructor: the caller supplies the variant and the refs for arrow height, corner
     * radius and arrow width.
     */
    constructor(
        arrowHeight: Ref.FloatRef,
        cornerRadius: Ref.FloatRef,
        offset: Float,
        arrowWidth: Ref.FloatRef,
        variant: Int
    ) {
        this.variant = variant
        arrowHeightOrItem = arrowHeight
        cornerRadiusOrBasket = cornerRadius
        this.offset = offset
        arrowWidthOrActions = arrowWidth
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val arrowHeight = arrowHeightOrItem as Ref.FloatRef
                val cornerRadius = cornerRadiusOrBasket as Ref.FloatRef
                val arrowWidth = arrowWidthOrActions as Ref.FloatRef
                val outline = p1 as OutlineShape
                val size = p2 as PackedSize
                // The box starts arrowHeight below the top, leaving room for the arrow above it.
                val top = arrowHeight.element + 0f
                // Packs an offset with the x bits in the upper 32 and the y bits in the lower 32;
                // with arrowHeight 16 this is (0, 16).
                val origin = (0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                // Unpacks the size the same way: the upper half is the width and the lower half is
                // the height.
                val width = Float.fromBits((size.packedValue shr 32).toInt())
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt())
                val bounds = RectFactory.fromOffsetAndSize(
                    origin,
                    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                )
                // The same radius is packed for both axes, which gives circular corners.
                val radius = cornerRadius.element
                PathOps.addRoundRect(
                    outline,
                    RoundRectFactory.fromRect(
                        bounds,
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                    )
                )
                val arrowWidthValue = arrowWidth.element
                val arrowStart = offset
                val baseline = 0f
                val arrowBase = arrowHeight.element + baseline
                val path = outline as PathImpl
                // The arrow tip points up. With arrowWidth 32, offset 20 and arrowHeight 16 the
                // points are (52, 16), (36, 0) and (20, 16), so the tip lies on y = 0, half the
                // arrow width past offset.
                path.moveTo(arrowWidthValue + arrowStart, arrowBase)
                path.lineTo(arrowWidth.element / 2 + arrowStart, 0f)
                path.lineTo(arrowStart, baseline + arrowHeight.element)
            }

            // Same steps as variant 0, so both variants draw an identical outline.
            1 -> {
                val arrowHeight = arrowHeightOrItem as Ref.FloatRef
                val cornerRadius = cornerRadiusOrBasket as Ref.FloatRef
                val arrowWidth = arrowWidthOrActions as Ref.FloatRef
                val outline = p1 as OutlineShape
                val size = p2 as PackedSize
                val top = arrowHeight.element + 0f
                val origin = (0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((size.packedValue shr 32).toInt())
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt())
                val bounds = RectFactory.fromOffsetAndSize(
                    origin,
                    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                )
                val radius = cornerRadius.element
                PathOps.addRoundRect(
                    outline,
                    RoundRectFactory.fromRect(
                        bounds,
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                    )
                )
                val arrowWidthValue = arrowWidth.element
                val arrowStart = offset
                val baseline = 0f
                val arrowBase = arrowHeight.element + baseline
                val path = outline as PathImpl
                path.moveTo(arrowWidthValue + arrowStart, arrowBase)
                path.lineTo(arrowWidth.element / 2 + arrowStart, 0f)
                path.lineTo(arrowStart, baseline + arrowHeight.element)
            }

            2 -> {
                val arrowHeight = arrowHeightOrItem as Ref.FloatRef
                val cornerRadius = cornerRadiusOrBasket as Ref.FloatRef
                val arrowWidth = arrowWidthOrActions as Ref.FloatRef
                val outline = p1 as OutlineShape
                val size = p2 as PackedSize
                val origin = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((size.packedValue shr 32).toInt())
                val heightBits = (size.packedValue and 0xffffffffL).toInt()
                // The box gives up arrowHeight at the bottom. Height 100 with arrowHeight 16 gives
                // a box 84 tall starting at (0, 0), leaving the lowest 16 for the arrow.
                val boxHeight = Float.fromBits(heightBits) - arrowHeight.element
                val widthBits = width.toRawBits().toLong()
                // The operands of the OR are in the other order here, but the packing is the same:
                // width in the upper 32 bits, box height in the lower.
                val bounds = RectFactory.fromOffsetAndSize(
                    origin,
                    (boxHeight.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                )
                val radius = cornerRadius.element
                PathOps.addRoundRect(
                    outline,
                    RoundRectFactory.fromRect(
                        bounds,
                        (radius.toRawBits().toLong() shl 32) or (0xffffffffL and radius.toRawBits().toLong())
                    )
                )
                val arrowWidthValue = arrowWidth.element
                val arrowStart = offset
                val arrowBase = Float.fromBits(heightBits) - arrowHeight.element
                val path = outline as PathImpl
                // The arrow tip points down. With height 100, arrowHeight 16, arrowWidth 32 and
                // offset 20 the points are (52, 84), (36, 100) and (20, 84).
                path.moveTo(arrowWidthValue + arrowStart, arrowBase)
                path.lineTo(arrowWidth.element / 2 + arrowStart, Float.fromBits(heightBits))
                path.lineTo(arrowStart, Float.fromBits(heightBits) - arrowHeight.element)
            }

            else -> {
                val item = arrowHeightOrItem as BaseItemMnuV2
                val basketManager = cornerRadiusOrBasket as BasketManager
                val actions = arrowWidthOrActions as ItemActions
                // In this variant the first argument is not read; the composer and the change bits
                // arrive as the second and third arguments.
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip test as the button labels: the row is emitted unless the composer can
                // skip for these change bits.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val padding = Dimens.cardPadding
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val modifier = modifierCompanion.padding(all = compose.dp(padding))
                    val alignment = Alignments.verticalAlignment
                    val measurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XOR-ing its upper half into the
                    // lower half; this Int is the value compared and stored on the node below.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // Inlined row layout: create or reuse the node, then apply its properties
                    composer.startReusableNode()
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused. The setters below must come after this step so that
                    // they act on that node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, which avoids an update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materializedModifier, app.compose.layout.Layouts.SetModifier)
                    val itemOffset = offset
                    // Children are emitted between node creation and endNode so that they attach
                    // to this row, in order: the details, a fixed spacer of Dimens.itemSpacing,
                    // then the basket controls.
                    ItemCardContent.itemDetails(item, itemOffset, composer, 48)
                    app.compose.layout.Layouts.spacer(
                        composer,
                        modifierCompanion.size(compose.dp(Dimens.itemSpacing))
                    )
                    ItemCardContent.itemBasketControls(item, itemOffset, basketManager, actions, composer, 48)
                    // Closes the node opened by startReusableNode; the emitting path always
                    // reaches this point, which keeps the composer's node nesting balanced.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every variant returns Unit, including the shape variants, whose real result is the
        // mutated outline.
        return Unit
    }
}
