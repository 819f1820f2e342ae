/*
 * Renders one of two composable bodies from a single three-argument function object. The body is
 * chosen by `kind`, which each constructor fixes. The first constructor stores a
 * `CharityMainViewState`, four callbacks, a flag and a list, and `invoke` hands them straight to
 * `OrderCards.orderCardContent`. The second stores a profile feature, loyalty card details, an
 * origin and callbacks, and `invoke` builds a column with a close icon, a title, the loyalty card,
 * an inner column of four info rows, a clickable link, a spacer, a text button and a final spacer.
 * Fields are typed loosely and re-read through casts in `invoke`, so what each field holds depends
 * on `kind`. `invoke` must be called during composition with a `Composer` and an `Int` changed
 * mask.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import buttons.Buttons
import callbacks.ClickCallback
import clicks.ClickModifier
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import app.experiment.formatPrice
import dates.DateFormats
import info.GroupedStrings
import info.InfoItem
import infolist.InfoRows
import loyalty.LoyaltyCards
import loyalty.LoyaltyWhenMappings
import events.DiscoverOrigin
import modifiers.CloseClickModifier
import ordercard.OrderCards
import semantics.TextSemantics
import theme.AppColors
import theme.AppTypography
import theme.Dimens

class LoyaltyCardLambda : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the view-state constructor and to 1 by the loyalty-card constructor; `invoke`
     * treats any value other than 0 as the loyalty branch.
     */
    val kind: Int
    /**
     * Holds the `CharityMainViewState` when `kind` is 0 and the `ProfileFeature` when `kind` is 1.
     */
    val primary: Any
    /**
     * Holds a `Function0` when `kind` is 0 and the `LoyaltyCardDetails` when `kind` is 1.
     */
    val secondary: Any
    /**
     * Holds a `Function0` when `kind` is 0 and the `DiscoverOrigin` when `kind` is 1.
     */
    val tertiary: Any
    /**
     * Holds a `Function0` forwarded to `orderCardContent` for kind 0; for kind 1 a `Function1`
     * wrapped in `ClickCallback` for the text button.
     */
    val onRedeem: yi.g_2
    /**
     * For kind 0 it is forwarded to `orderCardContent` ahead of the other callbacks; for kind 1 it
     * is attached through `ClickModifier` to the more-info link.
     */
    val onAction: Function0<*>
    /**
     * Forwarded to `orderCardContent` for kind 0; for kind 1 it picks between alternate resources
     * for the how-it-works texts and the usage format.
     */
    val isGrouped: Boolean
    /**
     * A `List` forwarded as the items argument for kind 0; for kind 1 the `Function1` handed to
     * `CloseClickModifier`.
     */
    val extra: Any

    constructor(
        primary: CharityMainViewState,
        onAction: Function0<*>,
        secondary: Function0<*>,
        tertiary: Function0<*>,
        onRedeem: Function0<*>,
        isGrouped: Boolean,
        extra: List<*>,
    ) {
        kind = 0
        this.primary = primary
        this.onAction = onAction
        this.secondary = secondary
        this.tertiary = tertiary
        this.onRedeem = onRedeem
        this.isGrouped = isGrouped
        this.extra = extra
    }

    /**
     * The `onClick` parameter is stored as `onAction` and `onClose` is stored in `extra`, so field
     * names do not match their roles in this branch.
     */
    constructor(
        feature: ProfileFeature,
        details: LoyaltyCardDetails,
        origin: DiscoverOrigin,
        onRedeem: Function1<*, *>,
        onClose: Function1<*, *>,
        isGrouped: Boolean,
        onClick: Function0<*>,
    ) {
        kind = 1
        primary = feature
        secondary = details
        tertiary = origin
        this.onRedeem = onRedeem
        extra = onClose
        this.isGrouped = isGrouped
        this.onAction = onClick
    }

    /**
     * `scope` is never read; the casts below throw `ClassCastException` if `composer` is not a
     * `Composer`, if `changed` is not an `Int`, or if the fields were built by the other
     * constructor.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            val state = primary as CharityMainViewState
            val onSecondary = secondary as Function0<*>
            val onTertiary = tertiary as Function0<*>
            val onRedeemClick = onRedeem as Function0<*>
            val items = extra as List<*>
            val composerImpl = composer as androidx.compose.runtime.Composer
            // With `changed` equal to 16, the first argument to `shouldExecute` is false and the
            // body may be skipped; with 0 or 17 it is true and the body runs.
            val changedFlags = changed as Int
            // Skips recomposition when nothing the content reads has changed
            if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                // Fields are forwarded in constructor order, with `isGrouped` and the list last
                // and both trailing `Int` arguments 0.
                OrderCards.orderCardContent(
                    state,
                    onAction,
                    onSecondary,
                    onTertiary,
                    onRedeemClick,
                    isGrouped,
                    items,
                    composerImpl,
                    0,
                    0,
                )
            } else {
                // Skipping still advances the composer past this group, so later groups keep their
                // slot positions.
                composerImpl.skipToGroupEnd()
            }
            return Unit
        } else {
            // These casts hold only for instances made by the second constructor.
            val feature = primary as ProfileFeature
            val details = secondary as LoyaltyCardDetails
            val origin = tertiary as DiscoverOrigin
            val onOptionClick = onRedeem as Function1<*, *>
            val onCloseClick = extra as Function1<*, *>
            val composerImpl = composer as androidx.compose.runtime.Composer
            val changedFlags = changed as Int
            if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                val modifier = androidx.compose.ui.Modifier
                val scrollModifier = Id.d_2.F(
                    modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                    Id.d_2.E(composerImpl),
                    true,
                )
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val horizontalAlignment = androidx.compose.ui.Alignment.Start
                // Outer column layout node
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
                val keyHash = composerImpl.compositeKeyHashCode
                // Folds the `Long` key hash to an `Int` by XOR-ing its high half into its low
                // half; for example 0x0000000100000002 gives 1 xor 2 = 3.
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.currentCompositionLocalMap
                // Resolves composed modifiers against the current composition before the modifier
                // is stored on the node.
                val materialized = composerImpl.materialize(scrollModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                // A new node is created only while inserting; on recomposition the existing node
                // is reused. This start is paired with the `endNode` after the final spacer, and
                // the two must stay balanced.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                // Node values are applied in a fixed order: measure policy, composition locals,
                // key hash, then modifier.
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, localMap, setLocalMap)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered value
                // differs, which avoids a redundant update on each recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, materialized, setModifier)
                val horizontalPadding = Dimens.horizontalPadding
                val paddedModifier = modifier.padding(all = compose.dp(horizontalPadding))
                // The close control gets horizontal padding on all sides and `onCloseClick`, taken
                // from `extra`, through `CloseClickModifier`.
                val closeFactory = CloseClickModifier(3, onCloseClick)
                val closeClickable = d1.a_2.a(paddedModifier, E1.S0_2.a, closeFactory)
                val closeModifier = d1.p_2.o(androidx.compose.ui.Alignment.End, closeClickable)
                I.p_2.e(
                    app.compose.ComposeResources.painterResource(2131231315, 6, composerImpl),
                    af.g_2.a0(2132018536, composerImpl),
                    closeModifier,
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    0,
                    120,
                )
                val titleWidth = modifier.fillMaxWidth(1.0f)
                val verticalPadding = Dimens.verticalPadding
                // The title is padded at start, top and end only, so it sits directly above the
                // loyalty card with no bottom gap.
                val titleModifier = titleWidth.padding(start = compose.dp(horizontalPadding), top = compose.dp(verticalPadding), end = compose.dp(horizontalPadding))
                val title = af.g_2.a0(2132018555, composerImpl)
                val titleStyle = AppTypography.titleStyle
                M0.n4_2.b(
                    title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, Z1.k(3), 0L, 0, false, 0, 0,
                    null, titleStyle, composerImpl, 384, 12582912, 130040,
                )
                // Only `feature.featureState` and `details` carry data here; the other optional
                // slots are null and a single flag is true.
                LoyaltyCards.loyaltyCard(
                    null, feature.featureState, details, null, null, null, true, null, composerImpl, 1572864, 185,
                )
                // The inner list is padded on both axes, unlike the title and link, which get no
                // bottom padding.
                val listModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = compose.dp(horizontalPadding), vertical = compose.dp(verticalPadding))
                // Inner column holding the info rows
                val listPolicy = app.compose.layout.Layouts.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
                val listKeyHash = composerImpl.compositeKeyHashCode
                val listCompositeKey = (listKeyHash xor (listKeyHash ushr 32)).toInt()
                val listLocalMap = composerImpl.currentCompositionLocalMap
                val listMaterialized = composerImpl.materialize(listModifier)
                // Same node sequence as the outer column, reusing its factory and setters, so the
                // info rows become children of this inner node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, listPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, listLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != listCompositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(listCompositeKey, composerImpl, listCompositeKey, setKeyHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, listMaterialized, setModifier)
                // Brackets the four rows as one replaceable group with a fixed key; the matching
                // `endReplaceGroup` must come before `endNode`.
                composerImpl.startReplaceGroup(1526857040)
                val howTitle = af.g_2.a0(2132018547, composerImpl)
                val grouped = this.isGrouped
                // `isGrouped` swaps the body and extra text of the first row between two alternate
                // resources.
                val howText = af.g_2.a0(if (grouped) 2132018544 else 2132018543, composerImpl)
                val howExtra = af.g_2.a0(if (grouped) 2132018545 else 2132018546, composerImpl)
                val howItem = InfoItem(2131231416, howTitle, howText, howExtra, null, null, 112)
                val pointsTitle = af.g_2.a0(2132018549, composerImpl)
                val pointsFormat = af.g_2.a0(2132018548, composerImpl)
                // `String.format` uses the default locale and gets `maxPoints`, then the formatted
                // voucher value; a format naming more arguments than these two throws.
                val pointsText = String.format(pointsFormat, details.maxPoints, formatPrice(details.voucherValue))
                val pointsItem = InfoItem(2131231409, pointsTitle, pointsText, null, null, null, 120)
                val usageTitle = af.g_2.a0(2132018552, composerImpl)
                val usageFormat = af.g_2.a0(if (grouped) 2132018551 else 2132018550, composerImpl)
                // A single argument, `voucherUsageDuration`, fills the usage format, whose
                // resource again depends on `isGrouped`.
                val usageText = String.format(usageFormat, details.voucherUsageDuration)
                val usageItem = InfoItem(2131231410, usageTitle, usageText, null, null, null, 120)
                val expiryTitle = af.g_2.a0(2132018554, composerImpl)
                val expiryFormat = af.g_2.a0(2132018553, composerImpl)
                val expiryText = String.format(expiryFormat, DateFormats.formatDate(details.expiryDate))
                // Rows are drawn in a fixed order: how it works, points, usage, expiry. The expiry
                // item is built inline.
                for (item in listOf(
                    howItem,
                    pointsItem,
                    usageItem,
                    InfoItem(2131231408, expiryTitle, expiryText, null, null, null, 120),
                )) {
                    InfoRows.infoRow(item, composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                // Closes the inner column, so the link, spacers and button that follow are added
                // to the outer column.
                composerImpl.endNode()
                val moreInfo = af.g_2.a0(2132018542, composerImpl)
                val linkWidth = modifier.fillMaxWidth(1.0f)
                val linkTopPadding = Dimens.verticalPadding
                val linkHorizontalPadding = Dimens.horizontalPadding
                val linkPadded = linkWidth.padding(start = compose.dp(linkHorizontalPadding), top = compose.dp(linkTopPadding), end = compose.dp(linkHorizontalPadding))
                // `onAction`, which the second constructor filled from `onClick`, is attached to
                // the link through `ClickModifier`.
                val clickFactory = ClickModifier(24, onAction)
                val linkClickable = d1.a_2.a(linkPadded, E1.S0_2.a, clickFactory)
                val moreInfoChanged = composerImpl.changedInstance(moreInfo)
                var moreInfoSemantics = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The `TextSemantics` object is kept in the slot table and rebuilt only when
                // `moreInfo` changes instance or nothing is stored yet (`Composer.Empty`). This
                // lets recompositions reuse the same object.
                if (moreInfoChanged || moreInfoSemantics === empty) {
                    moreInfoSemantics = TextSemantics(moreInfo, 3)
                    composerImpl.updateRememberedValue(moreInfoSemantics)
                }
                val linkModifier = L1.p_2.c(linkClickable, false, moreInfoSemantics as Function1<*, *>)
                val linkLabel = af.g_2.a0(2132018541, composerImpl)
                val linkStyle = AppTypography.linkStyle
                val linkColor = AppColors.textLink
                val linkAlign = Z1.k(3)
                M0.n4_2.b(
                    linkLabel, linkModifier, linkColor, 0L, null, 0L, Z1.l_2.c, linkAlign, 0L, 0, false, 0, 0,
                    null, linkStyle, composerImpl, 805306752, 12582912, 129528,
                )
                val spacerHeight = Dimens.spacerHeight
                app.compose.layout.Layouts.spacer(composerImpl, modifier.height(compose.dp(spacerHeight)))
                // Texts depend on where the sheet was opened from
                val switchMap = LoyaltyWhenMappings.`$EnumSwitchMapping$0`
                val subtitleGroupKey: Int
                val subtitleRes: Int
                // The mapping table turns `origin.ordinal` into a case number; 1 selects the first
                // key and resource pair, and any other value selects the second.
                when (switchMap[origin.ordinal]) {
                    1 -> {
                        subtitleGroupKey = -1930612584
                        subtitleRes = 2132018539
                    }
                    else -> {
                        subtitleGroupKey = -1930610154
                        subtitleRes = 2132018540
                    }
                }
                val subtitle = GroupedStrings.groupedString(subtitleGroupKey, subtitleRes, composerImpl, composerImpl, false)
                val buttonModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = compose.dp(linkHorizontalPadding))
                // Same caching rule as the link: a new `TextSemantics` is made only when the
                // subtitle instance changes or the slot is empty. The subtitle goes along with the
                // button modifier rather than being drawn as a separate text.
                val subtitleChanged = composerImpl.changedInstance(subtitle)
                var subtitleSemantics = composerImpl.rememberedValue()
                if (subtitleChanged || subtitleSemantics === empty) {
                    subtitleSemantics = TextSemantics(subtitle, 4)
                    composerImpl.updateRememberedValue(subtitleSemantics)
                }
                val semanticButtonModifier = L1.p_2.c(buttonModifier, false, subtitleSemantics as Function1<*, *>)
                val buttonGroupKey: Int
                val buttonRes: Int
                // Uses the same mapping as the subtitle, so the subtitle and the button label
                // always come from the same origin case.
                when (switchMap[origin.ordinal]) {
                    1 -> {
                        buttonGroupKey = -1299735860
                        buttonRes = 2132018538
                    }
                    else -> {
                        buttonGroupKey = -1299733782
                        buttonRes = 2132018537
                    }
                }
                val buttonLabel = GroupedStrings.groupedString(buttonGroupKey, buttonRes, composerImpl, composerImpl, false)
                val optionChanged = composerImpl.changedInstance(onOptionClick)
                var optionCallback = composerImpl.rememberedValue()
                // The `ClickCallback` around `onOptionClick` is rebuilt only when that function
                // instance changes, so the button keeps a stable callback across recompositions.
                if (optionChanged || optionCallback === empty) {
                    optionCallback = ClickCallback(25, onOptionClick)
                    composerImpl.updateRememberedValue(optionCallback)
                }
                Buttons.textButton(
                    semanticButtonModifier,
                    buttonLabel,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    optionCallback as Function0<*>,
                    composerImpl,
                    0,
                    508,
                )
                // A second spacer of the same height follows the button, matching the one above
                // it.
                app.compose.layout.Layouts.spacer(composerImpl, modifier.height(compose.dp(spacerHeight)))
                // Closes the outer column opened at the top of this branch.
                composerImpl.endNode()
            } else {
                // Skipping still advances past the whole column group so sibling slots stay
                // aligned.
                composerImpl.skipToGroupEnd()
            }
            return Unit
        }
    }
}
