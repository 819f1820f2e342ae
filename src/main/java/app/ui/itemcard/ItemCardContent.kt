/*
 * Draws an item card in Jetpack Compose by driving the Composer directly with layout nodes. An
 * ItemCardContent keeps its callbacks, item, context and flags in generic fields, and invoke casts
 * them back. Kind 0 emits an outer box made clickable through ClickableComposedModifier. That box
 * holds a row of a cover image, a text column and a tag box, plus a price box aligned inside it.
 * Each node goes through the same sequence: start, create or reuse, set measure policy, locals,
 * key hash and modifier. Each start is matched by one endNode in nesting order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.itemcard

import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.layout.height

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import checks.ListChecks
import com.app.tgtg.model.remote.item.AverageItemRating
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.experiment.formatPrice
import formatting.ItemTextFormatter
import formatting.PickupTimeFormatter
import app.item.ui.ItemUiUtilsKt as ItemStateExtensions
import androidx.compose.ui.graphics.RectangleShape as T_2
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.IntrinsicSize as U_2
import theme.AppColors
import theme.Dimens as AppDimens

/**
 * The only constructor sets kind to 0 and stores onSelect, the BasicItem, onAction, the Context
 * and the Ref.BooleanRef in primary, payload, secondary, resource and state, which invoke casts
 * back in that pairing.
 */
class ItemCardContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    // 0 draws the item card, 1 draws the row of code cells.
    @JvmField val kind: Int
    // Card elevation for kind 0, cell size in pixels for kind 1.
    @JvmField val dimension: Float
    /**
     * Read in three places in kind 0: it is the enabled flag handed to ClickableComposedModifier,
     * it chooses the end-time line over the pickup text, and it is the last fallback for the price
     * icon.
     */
    @JvmField val highlight: Boolean
    @JvmField val primary: Any?
    @JvmField val payload: Any?
    @JvmField val secondary: Any?
    @JvmField val resource: Any?
    @JvmField val state: Any?
    @JvmField val alternate: Boolean

    constructor(
        dimension: Float,
        highlight: Boolean,
        onSelect: Function1<*, *>,
        item: BasicItem,
        onAction: Function1<*, *>,
        context: Context,
        ref: Ref.BooleanRef,
        alternate: Boolean
    ) {
        kind = 0
        this.dimension = dimension
        this.highlight = highlight
        primary = onSelect
        payload = item
        secondary = onAction
        resource = context
        state = ref
        this.alternate = alternate
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val onSelect = primary as Function1<*, *>
                val item = payload as BasicItem
                val onAction = secondary as Function1<*, *>
                val context = resource as Context
                val ref = state as Ref.BooleanRef
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // Bits 0x11 of changed equal 16 only when bit 4 is set and bit 0 is clear: changed
                // = 16 gives false and lets the composer skip, while changed = 17 gives 17 != 16,
                // true, and forces drawing.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val companion = androidx.compose.ui.Modifier
                    // The card fills the width on a rectangular cardBackground, and the dimension
                    // field is applied as its alpha, so 1.0f draws it opaque and 0.5f half
                    // transparent.
                    val cardModifier = companion.fillMaxWidth(1.0f).background(compose.color(AppColors.cardBackground), T_2)
                        .alpha(dimension)
                    val clickHandler = ClickableComposedModifier(highlight, onSelect, item, onAction)
                    // The ClickableComposedModifier runs as a composed factory, so it executes
                    // with a Composer when materialize resolves this modifier below.
                    val clickableModifier = cardModifier.composed(factory = clickHandler as @androidx.compose.runtime.Composable androidx.compose.ui.Modifier.() -> androidx.compose.ui.Modifier)
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val outerBoxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val outerHash = composer.compositeKeyHashCode
                    // Folds the Long composite key hash into an Int by xoring its high 32 bits
                    // into the low ones, e.g. 0x1_0000_0002 gives 0x1_0000_0003, which toInt cuts
                    // to 3; every node below repeats this fold.
                    val outerKey = (outerHash xor (outerHash ushr 32)).toInt()
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materialize(clickableModifier)
                    val constructor = app.compose.layout.Layouts.Constructor
                    // Opens the outer box node, which stays open until the very last endNode of
                    // this branch; while inserting, a fresh node is created with
                    // Layouts.Constructor, otherwise the existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerBoxPolicy, setMeasurePolicy)
                    val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerLocals, setLocals)
                    val setHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value no
                    // longer equals it, so an unchanged node is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != outerKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerKey, composer, outerKey, setHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerModifier, setModifier)

                    // IntrinsicSize.Min sizes the row to its tallest child's minimum intrinsic
                    // height, which gives the fillMaxHeight image and tag box a bounded height to
                    // fill.
                    val rowModifier = companion.height(U_2.Min)
                    val start = androidx.compose.foundation.layout.Arrangement.Start
                    val centerVertically = androidx.compose.ui.Alignment.Top
                    // Children are placed from the start edge at Alignment.Top unless they carry
                    // their own VerticalAlignElement, as the image and text column do.
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(start, centerVertically, composer, 0)
                    val rowHash = composer.compositeKeyHashCode
                    val rowKey = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowKey, composer, rowKey, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMaterialized, setModifier)

                    // The painter loads the cover picture's currentUrl through Coil and is created
                    // inside compose.composeValue with the current composer.
                    val painter = compose.composeValue(composer) { coil.compose.rememberAsyncImagePainter(item.information.coverPicture.currentUrl) }
                    val imagePadding = AppDimens.spacingSmall
                    // The image is padded by spacingSmall on start, top and bottom, clipped to 8dp
                    // rounded corners, sized 76dp and, in the call below, cropped to fill that
                    // box.
                    val imageModifier = companion.padding(start = compose.dp(imagePadding), top = compose.dp(imagePadding), bottom = compose.dp(imagePadding)).clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(8f))).fillMaxHeight(1.0f).size(compose.dp(76f))
                    val centerStart = androidx.compose.ui.Alignment.CenterVertically
                    app.ui.image.ImageComposables.painterImage(painter, null, imageModifier.then(VerticalAlignElement(centerStart)), null, androidx.compose.ui.layout.ContentScale.Crop, 0.0f, null, composer, 24624, 104)
                    val verticalAlign = VerticalAlignElement(centerStart)
                    val contentPadding = AppDimens.spacingMedium
                    // The text column is centered vertically in the row and padded by
                    // spacingMedium on start, top and bottom.
                    val paddedColumn = verticalAlign.padding(start = compose.dp(contentPadding), top = compose.dp(contentPadding), bottom = compose.dp(contentPadding))
                    val weight = 0.9f
                    // A weight must be above zero and is capped at Float.MAX_VALUE; 0.9f passes
                    // both checks unchanged.
                    if (!(0.9f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // With fill set to true, the column takes its whole weighted share of the row
                    // width left after the unweighted image and tag box are measured.
                    val columnModifier = paddedColumn.then(LayoutWeightElement(if (0.9f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
                    // Column children are stacked 5dp apart and aligned to the start edge.
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(compose.dp(5f)), androidx.compose.ui.Alignment.Start, composer, 6)
                    val columnHash = composer.compositeKeyHashCode
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                    // The store name from ItemTextFormatter is always the first line of the
                    // column, whatever highlight is.
                    ItemCardTexts.title(ItemTextFormatter.storeName(context, item), composer, 0)
                    if (highlight) {
                        // Each branch opens a replace group with its own key, so the composer
                        // keeps the slots of the end-time line and the pickup text apart when
                        // highlight flips.
                        composer.startReplaceGroup(-2046081293)
                        ItemCardEndTime.endTimeText(ItemStateExtensions.pickupInterval(item).intervalEnd, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2045890984)
                        val interval: PickupInterval? = ItemStateExtensions.pickupInterval(item)
                        val itemState: ItemState = ItemStateExtensions.itemState(item)
                        val highlightColor = androidx.core.content.ContextCompat.getColor(context, 2131100676)
                        val builder: SpannableStringBuilder
                        // The pickup text needs an interval with both ends and a state other than
                        // INACTIVE_TODAY; any other case, a null interval included, falls back to
                        // a single string resource.
                        if (itemState != ItemState.INACTIVE_TODAY
                            && interval?.intervalStart != null
                            && interval.intervalEnd != null
                        ) {
                            val intervalStart = interval.intervalStart!!
                            // A start today gets a label, two spaces and the formatted time, a
                            // start tomorrow gets the same shape with a colored time, and any
                            // other start uses formatInterval for the whole text.
                            if (PickupTimeFormatter.isToday(intervalStart)) {
                                builder = SpannableStringBuilder().append(context.getString(2132018203))
                                    .append("  ").append(PickupTimeFormatter.formatTime(context, interval))
                            } else {
                                val intervalStartAgain = interval.intervalStart!!
                                if (PickupTimeFormatter.isTomorrow(intervalStartAgain)) {
                                    builder = SpannableStringBuilder().append(context.getString(2132018204))
                                        .append("  ")
                                    // Only the time part is colored.
                                    val span = ForegroundColorSpan(highlightColor)
                                    // length is taken before the time is appended, so the span
                                    // covers only the time: a 3-character label plus two spaces
                                    // gives 5, and a 5-character time gives the range 5 to 10.
                                    val length = builder.length
                                    builder.append(PickupTimeFormatter.formatTime(context, interval))
                                    builder.setSpan(span, length, builder.length, 17)
                                } else {
                                    builder = PickupTimeFormatter.formatInterval(context, interval, false, false)
                                }
                            }
                        } else {
                            builder = SpannableStringBuilder(context.getString(2132019811))
                        }
                        val text = builder.toString()
                        ItemCardTexts.pickupText(text, composer, 0)
                        composer.endReplaceGroup()
                    }
                    val averageItemRating: AverageItemRating? = item.information.averageItemRating
                    // Each branch opens a replace group with a different key, and the shared
                    // endReplaceGroup below closes whichever one was opened; a null
                    // averageItemRating leaves its group empty.
                    if (averageItemRating == null) {
                        composer.startReplaceGroup(-2045476081)
                    } else {
                        composer.startReplaceGroup(-2045476080)
                        ItemCardTexts.rating(0, 0, composer, averageItemRating.displayValue)
                    }
                    composer.endReplaceGroup()
                    // Closes the text column node, returning the composer to the row so the tag
                    // box becomes the row's next child.
                    composer.endNode()

                    // The tag box fills the row's height and is placed at Alignment.Top of the row
                    // through its own VerticalAlignElement.
                    val tagBoxModifier = VerticalAlignElement(centerVertically).fillMaxHeight(1.0f)
                    val tagBoxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val tagBoxHash = composer.compositeKeyHashCode
                    val tagBoxKey = (tagBoxHash xor (tagBoxHash ushr 32)).toInt()
                    val tagBoxLocals = composer.currentCompositionLocalMap
                    val tagBoxMaterialized = composer.materialize(tagBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, tagBoxPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, tagBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != tagBoxKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(tagBoxKey, composer, tagBoxKey, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, tagBoxMaterialized, setModifier)
                    // The tag box node is emitted even when there are no tags; it then holds only
                    // an empty replace group.
                    val hasTags = ListChecks.isNotNullOrEmpty(item.itemTags)
                    val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                    if (hasTags) {
                        composer.startReplaceGroup(-400669513)
                        val itemTags: List<ItemTagInfo>? = item.itemTags
                        // Only the first tag is drawn, at the box's top-end corner inset by
                        // contentPadding; info!! throws if that first entry is null.
                        val info: ItemTagInfo? = itemTags?.get(0)
                        ItemCardTexts.tag(
                            info!!,
                            with(boxScope) { companion.align(androidx.compose.ui.Alignment.TopEnd) }.padding(top = compose.dp(contentPadding), end = compose.dp(contentPadding)),
                            composer
                        )
                    } else {
                        composer.startReplaceGroup(-410338537)
                    }
                    composer.endReplaceGroup()
                    // The first endNode closes the tag box and the second closes the row, so the
                    // price box below becomes a sibling of the row inside the outer box.
                    composer.endNode()
                    composer.endNode()

                    val topEnd = androidx.compose.ui.Alignment.BottomEnd
                    // Through BoxScope the price box is aligned to Alignment.BottomEnd of the
                    // outer box, so it sits over the lower end corner of the row.
                    val priceBoxModifier = with(boxScope) { companion.align(topEnd) }
                    val priceBoxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val priceBoxHash = composer.compositeKeyHashCode
                    val priceBoxKey = (priceBoxHash xor (priceBoxHash ushr 32)).toInt()
                    val priceBoxLocals = composer.currentCompositionLocalMap
                    val priceBoxMaterialized = composer.materialize(priceBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, priceBoxPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, priceBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != priceBoxKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(priceBoxKey, composer, priceBoxKey, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, priceBoxMaterialized, setModifier)
                    // Icons are tried in order: the first id needs both ref.element and alternate,
                    // the second needs dynamicPriceInfo, the third needs highlight, and otherwise
                    // null is passed. With ref.element true, alternate false and dynamicPriceInfo
                    // set, the second id is chosen. ref is read only while this lambda runs.
                    val icon: Int? = if (ref.element && alternate) 2131231105
                    else if (item.information.dynamicPriceInfo != null) 2131231092
                    else if (highlight) 2131231372 else null
                    // The display price goes through formatPrice and is drawn with the chosen
                    // icon, inset by contentPadding from the end and bottom.
                    val price = formatPrice(item.information.displayPrice)
                    ItemCardTexts.priceLabel(
                        with(boxScope) { companion.align(topEnd) }.padding(end = compose.dp(contentPadding), bottom = compose.dp(contentPadding)),
                        price, icon, composer, 0
                    )
                    // Closes the price box node.
                    composer.endNode()
                    // Closes the outer box, balancing the last startReusableNode still open in
                    // this branch.
                    composer.endNode()
                } else {
                    // Skipping jumps past the whole group, so no node above is touched and the
                    // previous composition stands.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 1 (the row of code cells) stands in ItemCardContentKinds.kt (not built).
            else -> throw IllegalArgumentException("ItemCardContent has no kind $kind")
        }
    }
}
