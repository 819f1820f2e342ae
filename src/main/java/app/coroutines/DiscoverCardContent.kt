@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils as NodeUpdater
import checks.Preconditions
import clicks.ComposedClick
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.order.Order
import compose.layout.modifiers.ComposedModifier
import kotlin.Function3 as TriFunction
import graphics.ColorValue
import helpers.ComposeHelpers
import images.Images
import inspection.Inspectors
import items.ItemImages
import keys.CompositeKeys
import labels.Labels
import layouts.Boxes
import layouts.Columns
import layouts.ContentPadding
import layouts.LayoutUtils
import layouts.Rows
import lists.ItemListContent
import material.IconButtons
import material.Icons
import material.Texts
import measure.ContentScales
import node.NodeSetters
import orders.OrderCardClick
import orders.OrderCardSemantics
import orders.OrderCardState
import ratings.Ratings
import semantics.SemanticsModifiers
import shared.SharedUi
import style.TextAlignment
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Composable content with three variants: a discover bucket card (0),
 * a padded item list (1) and an order card (2).
 */
class DiscoverCardContent private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val holder: Any?,
    private val primary: Any?,
    private val secondary: Any?,
) : TriFunction<Any?, Any?, Any?, Unit> {

    /**
     * List variant (kind 1). onAction goes in holder, items in primary and onItemClick in
     * secondary. invoke reads them back from those same fields, so this mapping must match it.
     */
    constructor(
        items: List<*>,
        onAction: Function0<*>,
        onItemClick: Function1<*, *>,
        enabled: Boolean,
    ) : this(1, enabled, onAction, items, onItemClick)

    /**
     * Bucket variant (kind 0). showAction is stored as enabled and decides whether the action
     * button is drawn. The bucket goes in secondary and may be null.
     */
    constructor(
        onCornerIconClick: Function0<*>,
        bucket: DiscoverBucket?,
        showAction: Boolean,
        onActionClick: Function0<*>,
    ) : this(0, showAction, onCornerIconClick, onActionClick, bucket)

    /**
     * Order variant (kind 2). The state goes in holder, onClick in primary and the order in
     * secondary. Any kind other than 0 or 1 draws the order card.
     */
    constructor(
        state: OrderCardState,
        onClick: Function1<*, *>,
        enabled: Boolean,
        order: Order,
    ) : this(2, enabled, state, onClick, order)

    /**
     * p2 is the composer and p3 the changed bit mask for every kind. p1 is the content padding and
     * is read only by kind 1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                SimilarItems(p2 as Composer, p3 as Int)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val flow = primary as List<*>
                val star = secondary as Function1<*, *>
                val onToggleItemPickerClick = holder as Function0<*>
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller supplied no changed bits for the padding, it is compared here. 4
                // means changed and 2 means unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // The body runs when bit 0 forces it or when the masked bits differ from 18
                // (padding unchanged, 2, plus 16). Otherwise the previous output is kept.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val background = AppColors.background
                    val shape = androidx.compose.ui.graphics.RectangleShape
                    // The background is applied before the padding, so it fills the whole area
                    // that the padding insets from.
                    val listModifier = LayoutUtils.insetsPadding(
                        androidx.compose.foundation.a_2.b(androidx.compose.ui.Modifier, background, shape).padding(padding).then(androidx.compose.foundation.layout.d_2.c),
                    )
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    // The list lambda is rebuilt when any captured value changes. Otherwise the
                    // remembered instance is reused, so the lazy column keeps the same content
                    // lambda.
                    val invalid = composer.changedInstance(flow) or composer.changed(star) or
                        composer.changed(enabled) or composer.changed(onToggleItemPickerClick)
                    var content = composer.rememberedValue()
                    // EMPTY marks a slot with nothing stored yet, as on first composition.
                    if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                        content = ItemListContent(flow, onToggleItemPickerClick, star, enabled)
                        composer.updateRememberedValue(content)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SharedUi.lazyColumn(
                        listModifier, null, null, null, centerHorizontally, null, false, null,
                        content as (Any?) -> Unit, composer, 196608, 478,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                bucketHeader(p2 as Composer, p3 as Int)
            }
        }
    }

    /** Bucket card: header image with a clickable corner icon, tag row, title and description. */
    private fun SimilarItems(
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val onCornerIconClick = holder as () -> Unit
        val bucket = secondary as DiscoverBucket?
        @Suppress("UNCHECKED_CAST")
        val onActionClick = primary as () -> Unit
        // The body is skipped only when bit 0 is clear and the masked bits equal 16.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Box node
            val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocals = composer.currentCompositionLocalMap
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = composer.materialize(modifier)
            val factory = NodeSetters.factory
            // Every layout node follows the same steps. Open it, create it on first insertion or
            // reuse the existing node, then set the measure policy, locals, key hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
            NodeUpdater.set(composer, boxLocals, setLocalMap)
            val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the stored
            // value.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = app.compose.layout.Layouts.SetModifier
            NodeUpdater.set(composer, boxModifier, setModifier)
            Images.image(
                app.compose.ComposeResources.painterResource(2131231761, 6, composer),
                null,
                modifier.height(compose.dp(400f)).fillMaxWidth(1.0f),
                null,
                ContentScales.crop,
                0.0f,
                null,
                composer,
                25008,
                104,
            )
            val cornerIcon = app.compose.ComposeResources.painterResource(2131231285, 6, composer)
            val tint = ColorValue.white
            val normal = Dimens.spacingNormal
            val iconPadding = modifier.padding(end = compose.dp(normal), bottom = compose.dp(normal))
            val bottomEnd = androidx.compose.ui.Alignment.BottomEnd
            val alignedIcon = androidx.compose.foundation.layout.b_2.a.a(iconPadding, bottomEnd)
            // The corner icon is aligned to the bottom end of the box and runs onCornerIconClick
            // when clicked.
            val clickFactory = ComposedClick(27, onCornerIconClick)
            Icons.icon(cornerIcon, null, ComposedModifier.composed(alignedIcon, Inspectors.NONE, clickFactory), tint, composer, 3120, 0)

            // Column node
            val columnModifier = modifier.fillMaxWidth(1.0f)
            val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            // The column is opened before the box is closed, so it becomes a child of the box.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, columnMaterialized, setModifier)

            // Row node with the tag and the optional action button
            val rowModifier = modifier.fillMaxWidth(1.0f).padding(start = compose.dp(normal), top = compose.dp(normal), end = compose.dp(normal))
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, rowLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, rowMaterialized, setModifier)
            var tag = bucket?.tag
            // When the bucket or its tag is null, the text falls back to a string resource. Each
            // branch uses its own group key, so switching between them replaces the group instead
            // of reusing its slots.
            if (tag == null) {
                tag = ComposeHelpers.stringInGroup(1918210594, 2132018188, composer, composer, false)
            } else {
                composer.startReplaceGroup(1918210129)
                composer.endReplaceGroup()
            }
            Labels.tag(modifier, tag, app.compose.ComposeResources.stringResource(2132018104, composer), 0L, 0L, composer, 6)
            // A layout weight must be greater than zero. With the constant 1, this check never
            // throws.
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The weighted spacer takes the free width, which pushes the action button to the end
            // of the row.
            app.compose.layout.Layouts.spacer(composer, LayoutWeightElement(1.0f, true))
            // The action button appears only when showAction was true. Either branch opens a group
            // that the end(false) below closes.
            if (enabled) {
                composer.startReplaceGroup(-664695172)
                IconButtons.iconButton(
                    onActionClick,
                    modifier.size(compose.dp(24f)),
                    false,
                    null,
                    null,
                    DiscoverCardIcons.actionIcon,
                    composer,
                    1572912,
                    60,
                )
            } else {
                composer.startReplaceGroup(-669097451)
            }
            // Closes the enabled group, then the row node.
            composer.endReplaceGroup()
            composer.endNode()

            val medium = Dimens.spacingMedium
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(medium)))
            val small = Dimens.spacingSmall
            val titlePadding = modifier.padding(start = compose.dp(normal), end = compose.dp(small))
            // The title uses the same null fallback as the tag, with its own group keys.
            var title = bucket?.title
            if (title == null) {
                title = ComposeHelpers.stringInGroup(-1424954872, 2132018189, composer, composer, false)
            } else {
                composer.startReplaceGroup(-1424955399)
                composer.endReplaceGroup()
            }
            val titleStyle = AppTypography.titleMedium
            Texts.text(
                title, titlePadding, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                titleStyle, composer, 432, 12607872, 110584,
            )
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(medium)))
            val descriptionPadding = modifier.padding(start = compose.dp(normal), end = compose.dp(small))
            var description = bucket?.description
            if (description == null) {
                description = ComposeHelpers.stringInGroup(-1424934745, 2132018187, composer, composer, false)
            } else {
                composer.startReplaceGroup(-1424935458)
                composer.endReplaceGroup()
            }
            Texts.text(
                description, descriptionPadding, 0L, 0L, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                AppTypography.bodySmall, composer, 48, 12607872, 110588,
            )
            // Closes the column, then the box.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    /** Order card: item image, title, optional rating, subtitle and action. */
    private fun bucketHeader(
        composer: Composer,
        changed: Int,
    ) {
        // Reads the fields stored by the order constructor.
        val state = holder as OrderCardState
        @Suppress("UNCHECKED_CAST")
        val onClick = primary as (Any?) -> Unit
        val order = secondary as Order
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = androidx.compose.ui.Modifier
            val filled = modifier.fillMaxHeight(1.0f)
            val small = Dimens.spacingSmall
            val padded = filled.padding(all = compose.dp(small))
            // Remembered values are read in slot order, so the semantics block and the click
            // action must keep this order. The semantics block is rebuilt only for a new state
            // instance.
            val stateChanged = composer.changedInstance(state)
            var semanticsBlock = composer.rememberedValue()
            if (stateChanged || semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                semanticsBlock = OrderCardSemantics(state, 0)
                composer.updateRememberedValue(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val withSemantics = SemanticsModifiers.semantics(padded, false, semanticsBlock as (Any?) -> Unit)
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            // The card click action is rebuilt only when onClick changes.
            if (clickChanged || clickAction === androidx.compose.runtime.Composer.Empty) {
                clickAction = OrderCardClick(0, onClick)
                composer.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = androidx.compose.foundation.d_2.b(withSemantics, false, null, null, clickAction as () -> Unit, 15)

            // Row node
            val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(clickable)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
            NodeUpdater.set(composer, rowLocals, setLocalMap)
            val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = app.compose.layout.Layouts.SetModifier
            NodeUpdater.set(composer, rowMaterialized, setModifier)
            // The image is centred vertically inside a row whose other children align to the top.
            val wrapped = androidx.compose.foundation.layout.d_2.u(modifier, null, 3)
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val imageModifier = ComposeHelpers.alignVertically(centerVertically, wrapped)
            // The image receives this instance's enabled flag and whether the order holds multiple
            // items.
            ItemImages.itemImage(
                imageModifier, state.image, state.backgroundColor, state.placeholder, enabled, order.isMultiItem,
                composer, 0,
            )
            app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(small)))
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The weight is capped at Float.MAX_VALUE, so 1 stays 1. The weighted column fills the
            // width left after the image and the spacer.
            val columnModifier = ComposeHelpers.alignVertically(
                centerVertically,
                LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true).wrapContentHeight(),
            )

            // Column node with the texts
            val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, columnMaterialized, setModifier)
            val title = state.title
            // A null title emits only an empty group. The distinct keys keep the present and
            // absent cases in separate groups.
            if (title == null) {
                composer.startReplaceGroup(46180752)
            } else {
                composer.startReplaceGroup(46180753)
                val titleModifier = modifier.fillMaxWidth(1.0f)
                val titleStyle = AppTypography.titleSmall
                Texts.text(
                    title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, TextAlignment(5), 0L, 2, false,
                    1, 0, null, titleStyle, composer, 432, 12607872, 109560,
                )
            }
            composer.endReplaceGroup()
            if (state.showRating) {
                composer.startReplaceGroup(46724183)
                val ratingPadding = modifier.padding(top = compose.dp(Dimens.spacingExtraSmall))
                val overallRating = order.overallRating
                // A null overall rating is shown as 0.
                Ratings.stars(overallRating ?: 0, 6, composer, ratingPadding)
            } else {
                composer.startReplaceGroup(42361646)
            }
            composer.endReplaceGroup()
            val subtitle = state.subtitle
            if (subtitle == null) {
                composer.startReplaceGroup(47176751)
            } else {
                composer.startReplaceGroup(47176752)
                val subtitlePadding = modifier.fillMaxWidth(1.0f).padding(top = compose.dp(Dimens.spacingTiny))
                val subtitleStyle = AppTypography.bodyMedium
                Texts.text(
                    subtitle, subtitlePadding, AppColors.textPrimary, 0L, null, 0L, null, TextAlignment(5), 0L, 2,
                    false, 1, 0, null, subtitleStyle, composer, 432, 12607872, 109560,
                )
            }
            composer.endReplaceGroup()
            if (state.showAction) {
                composer.startReplaceGroup(47826295)
                val actionPadding = modifier.fillMaxWidth(1.0f).padding(top = compose.dp(Dimens.spacingMedium))
                // The action button has its own remembered callback, separate from the card click.
                // It is rebuilt only when onClick changes.
                val actionChanged = composer.changed(onClick)
                var action = composer.rememberedValue()
                if (actionChanged || action === androidx.compose.runtime.Composer.Empty) {
                    action = OrderCardClick(1, onClick)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                SharedUi.orderAction(3462, composer, order, actionPadding, action as () -> Unit)
            } else {
                composer.startReplaceGroup(42361646)
            }
            composer.endReplaceGroup()
            // Closes the column, then the row.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
