/*
 * Supplies the bodies of many small Compose lambdas from one class. Each instance is built with a
 * fixed index, and every call to invoke dispatches on that index to one body: indices 0 to 28 are
 * handled, and any other index falls to a default caption. Most bodies are composable content.
 * They cast the second argument to a Composer and the third to Int change flags, then either emit
 * text, icons, dividers, spacers, cards, rows or columns, or let the composer skip. Cases 4, 8 and
 * 9 are measure blocks instead, and return a layout result rather than Unit. Row and column bodies
 * emit layout nodes by hand through the composer, and they close nested nodes innermost first.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.datastore.preferences.protobuf.q0_2
import checks.OrderComponentsKt
import com.app.tgtg.model.local.getSnackBarInfo
import app.ui.shared.SharedComposables
import kotlin.Function3 as TriFunction
import app.ui7.StringBuilderHelper
import images.IconLib
import insets.InsetPlacement
import insets.Insets
import app.ui.invitation.InvitationComposables
import lambdas.LayoutLambda
import app.helpers.AppHelpers
import layouts.Arrangement
import layouts.BoxMeasure
import layouts.ContentPaddingModifiers
import layouts.RowLayout
import app.ui.wrappers.AccessibilityAnnouncer
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.TextComposable
import measure.DayCallbacks
import app.ui.lambdas2.LayoutModifier
import app.ui.lambda.ComposeNode
import painters.Logger
import placement.PlacementLambda
import app.order.ui2.OrderComponents
import runtime.BoxLayoutHelper
import androidx.compose.runtime.Composer
import shapes.RoundedCornerShape
import style.SelectionLambda
import text.TextStyle2
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import units.AnimationSpecsHolder
import units.ConstraintsUtils

/**
 * Composable and layout lambda bodies, selected by [index].
 */
class ScreenContentLambda(private val index: Int) :
    TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on the index fixed at construction, and how the arguments are read depends on the
     * case. Composable cases read p2 as the Composer and p3 as the Int change flags, return Unit,
     * and mostly ignore p1. Measure cases 4, 8 and 9 read p1 as the measure scope, p2 as the
     * measurable and p3 as the constraints holder, and return what the layout helper returns. An
     * argument of the wrong type for the chosen index fails with a ClassCastException at the first
     * cast that reaches it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {

            0 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                // Skip check shared by most composable cases. The first argument is true unless
                // bits 0 and 4 of the flags equal exactly 16, and bit 0 is passed as the second
                // argument. For flags 16, the masked value is 16, so false is passed and the
                // composer may skip. For flags 17, the masked value is 17, so true is passed and
                // the body runs. When shouldExecute returns false, the else branch calls
                // skipToGroupEnd so the composer keeps what this group emitted before.
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // The heading's modifier chain passes Dimens.spacingMedium to a_2.o. The text
                    // itself is centred and drawn in the headline colour with the heading
                    // typography.
                    val modifier = a_2.o(d_2.u(androidx.compose.ui.Modifier, null, 3), Dimens.spacingMedium, 0f, 2)
                    val s = OrderComponents.getStringRes(2132018510, state)
                    val style = AppTypography.heading
                    TextComposable.text(s, modifier, AppColors.textHeadline, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, style, state, 432, 12582912, 130040)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // Starts from the same modifier chain as case 0, then passes
                    // Dimens.spacingSmall and Dimens.spacingLarge to a_2.q. The text is centred,
                    // in the secondary colour, with body typography.
                    val modifier = a_2.q(
                        a_2.o(d_2.u(androidx.compose.ui.Modifier, null, 3), Dimens.spacingMedium, 0f, 2),
                        0f, Dimens.spacingSmall, 0f, Dimens.spacingLarge, 5)
                    val s = OrderComponents.getStringRes(2132018509, state)
                    val style = AppTypography.body
                    TextComposable.text(s, modifier, AppColors.textSecondary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, style, state, 432, 12582912, 130040)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                // Unlike most cases, this body reads p1, the announcer whose visuals message is
                // shown. A change to it must therefore be folded into the flags before the skip
                // check.
                val router = p1 as AccessibilityAnnouncer
                val state = p2 as Composer
                var lambdaRouter = p3 as Int
                // Only when bits 1 and 2 are both clear does the body ask the composer whether the
                // announcer changed, setting 4 if it did and 2 if not. Flags that already carry
                // either bit are kept as given.
                if ((lambdaRouter and 6) == 0) {
                    lambdaRouter = lambdaRouter or if (state.changed(router)) 4 else 2
                }
                // Here the mask includes bit 1 and the target is 18. Flags 16 with an unchanged
                // announcer become 18, masked to 18, so false is passed and the body may skip.
                // With a changed announcer they become 20, masked to 16, so true is passed and the
                // content is rebuilt from the new message.
                if (state.shouldExecute((lambdaRouter and 0x13) != 18, lambdaRouter and 1)) {
                    val bottomPadding = Dimens.spacingExtraLarge
                    // Passes q0_2.j a modifier with a bottom padding of Dimens.spacingExtraLarge,
                    // the snackbar info derived from the announcer's message, and the composer.
                    q0_2.j(
                        androidx.compose.ui.Modifier.padding(bottom = compose.dp(bottomPadding)),
                        getSnackBarInfo(router.visuals.message),
                        state,
                        6,
                        0
                    )
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // Emits only a spacer whose height is fixed at Dimens.spacingExtraLarge.
                    val sizeModifiers0 = androidx.compose.ui.Modifier.height(compose.dp(Dimens.spacingExtraLarge))
                    ContentPaddingModifiers.spacer(state, sizeModifiers0)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val measureScope = p1 as DayCallbacks
                // Measures the child once with the incoming constraints unchanged, and reports
                // exactly the placeable's width and height as the layout size. For example, a
                // child measured at 200 by 48 px yields a 200 by 48 layout. Where the child goes
                // is left to the PlacementLambda built around that placeable.
                val placeable = (p2 as LayoutModifier).measure((p3 as AnimationSpecsHolder).value)
                AppHelpers.layoutWithRulers(measureScope, placeable.width, placeable.height, LayoutLambda(18), PlacementLambda(placeable, 2))
            }

            5 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132017224, state)
                    // The colour is baked into a copy of the button typography, which is why the
                    // text call below passes no colour of its own.
                    val textStyle3 = TextStyle2.copy(AppTypography.button, AppColors.onPrimary, 0L, null, null, 0L, null, 3, 0L, null, 16744446)
                    TextComposable.text(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, state, 0, 0, 131070)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // The padding comes from a dimension resource read through the composer and is
                    // applied on all four sides. The divider is then drawn in the divider colour.
                    val padding = SharedComposables.getDimensionDp(2131166322, state)
                    val modifier1 = androidx.compose.ui.Modifier.padding(all = compose.dp(padding))
                    val color0 = AppColors.divider
                    AnimationSpecs.divider(modifier1, 1, color0, state, 432)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val modifierCompanion1 = androidx.compose.ui.Modifier
                    // Builds a full-width row that holds a leading icon, then a weighted column
                    // with two lines of text, then a trailing icon.
                    val modifier0 = modifierCompanion1.fillMaxWidth(1.0f).wrapContentHeight()
                    // The row measure policy starts children at the leading edge and aligns them
                    // to the top.
                    val rowMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.start, androidx.compose.ui.Alignment.Top, state, 0)
                    val keyHash = state.compositeKeyHashCode
                    // Folds the Long composite key hash into an Int by xoring its high 32 bits
                    // into its low 32 bits. For a hash of 0x1_00000002, the shift gives 1, the xor
                    // gives 0x1_00000003, and toInt keeps 3.
                    val i1 = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocals1 = state.currentCompositionLocalMap
                    // The modifier is materialized before the node starts, so the value later set
                    // on the node is the resolved chain for this composition.
                    val modifier4 = state.materialize(modifier0)
                    val function03 = ComposeNode.create
                    // Opens the row node. A new node is created only while the composer is
                    // inserting; otherwise the existing node is reused. The updates that follow
                    // must run after this and before any child is emitted.
                    state.startReusableNode()
                    if (state.inserting) state.createNode(function03) else state.useNode()
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    // Each update pairs a value with its setter, in a fixed order: measure policy,
                    // then composition locals, then key hash, then modifier.
                    BoxLayoutHelper.update(state, rowMeasurePolicy, setMeasurePolicy)
                    val setCompositionLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    BoxLayoutHelper.update(state, compositionLocals1, setCompositionLocals)
                    val function04 = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written on first insertion, or when it differs from the
                    // remembered value. On recomposition an unchanged hash therefore triggers no
                    // write.
                    if (state.inserting || state.rememberedValue() != i1) AppHelpers.applyCompositeKeyHash(i1, state, i1, function04)
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    BoxLayoutHelper.update(state, modifier4, setModifier)
                    val padding0 = modifierCompanion1.padding(all = compose.dp(SharedComposables.getDimensionDp(2131166320, state)))
                    val alignmentSpec1 = androidx.compose.ui.Alignment.CenterVertically
                    val iconModifier0 = StringBuilderHelper.align(alignmentSpec1, padding0)
                    // The leading icon is padded by a dimension resource and centred vertically
                    // inside the top-aligned row.
                    IconLib.Icon(Logger.painter(2131231132, 6, state), null, iconModifier0, null, null, 0f, null, state, 48, 120)
                    val sizeModifiers1a = modifierCompanion1.fillMaxWidth(1.0f).wrapContentHeight()
                    val floatOne = 1.0f
                    // A weight of zero or less throws with the given message. NaN also throws,
                    // because the comparison is false for it. With the literal 1.0 it never
                    // throws.
                    if (!(floatOne > 0.0f)) OrderComponentsKt.throwIllegalArgument("invalid weight; must be greater than zero")
                    // Clamps the weight to Float.MAX_VALUE and creates it with fill set to true.
                    // The column therefore takes, and fills, the width the row has left after both
                    // icons.
                    val f1 = LayoutWeightElement(Math.min(Float.MAX_VALUE, floatOne), true)
                    val modifier1 = sizeModifiers1a.then(f1)
                    // The column gets vertical padding only, so its horizontal extent comes solely
                    // from the weight.
                    val modifier2 = modifier1.padding(vertical = compose.dp(SharedComposables.getDimensionDp(2131166320, state)))
                    // Opens a column node nested inside the row. It reuses the row's node factory
                    // and setters, and its children are the two texts that follow.
                    val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, androidx.compose.ui.Alignment.Start, state, 0)
                    val keyHash2 = state.compositeKeyHashCode
                    val i2 = (keyHash2 xor (keyHash2 ushr 32)).toInt()
                    val compositionLocals2 = state.currentCompositionLocalMap
                    val modifier3 = state.materialize(modifier2)
                    state.startReusableNode()
                    if (state.inserting) state.createNode(function03) else state.useNode()
                    BoxLayoutHelper.update(state, columnMeasurePolicy, setMeasurePolicy)
                    BoxLayoutHelper.update(state, compositionLocals2, setCompositionLocals)
                    if (state.inserting || state.rememberedValue() != i2) AppHelpers.applyCompositeKeyHash(i2, state, i2, function04)
                    BoxLayoutHelper.update(state, modifier3, setModifier)
                    val s = OrderComponents.getStringRes(2132017231, state)
                    val color = AppColors.onPrimary
                    // The title and the line beneath it share the on-primary colour but use
                    // different typographies, bold body for the title and plain body for the
                    // second line.
                    val textStyle4 = TextStyle2.copy(AppTypography.bodyBold, color, 0L, null, null, 0L, null, 5, 0L, null, 16744446)
                    TextComposable.text(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle4, state, 0, 0, 131070)
                    val padding1 = SharedComposables.getDimensionDp(2131166314, state)
                    // The second line is separated from the title by a top padding read from a
                    // dimension resource.
                    val mod4 = modifierCompanion1.padding(top = compose.dp(padding1))
                    val textStyle5 = TextStyle2.copy(AppTypography.body, color, 0L, null, null, 0L, null, 5, 0L, null, 16744446)
                    TextComposable.text(OrderComponents.getStringRes(2132017230, state), mod4, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle5, state, 0, 0, 131068)
                    // Closes the column node. This must happen before the trailing icon is
                    // emitted, so that the icon becomes a child of the row rather than of the
                    // column.
                    state.endNode()
                    val padding2 = SharedComposables.getDimensionDp(2131166320, state)
                    // The trailing icon gets the same vertical centring and the same
                    // dimension-resource padding as the leading icon.
                    val iconModifier3 = StringBuilderHelper.align(alignmentSpec1, modifierCompanion1.padding(all = compose.dp(padding2)))
                    IconLib.Icon(Logger.painter(2131231311, 6, state), null, iconModifier3, null, null, 0f, null, state, 48, 120)
                    // Closes the row node opened at the start of this case.
                    state.endNode()
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            // Measures with room for the horizontal inset on both sides
            8 -> {
                val measureScope = p1 as DayCallbacks
                val measurable = p2 as LayoutModifier
                val constraints = p3 as AnimationSpecsHolder
                // The dp inset is converted to whole pixels using the scope's density.
                val inset = measureScope.roundToPx(Insets.horizontal)
                // For example, with an inset of 12 px the constraints are offset by 24 px
                // horizontally. A placeable then measured 300 px wide is reported as 276 px wide,
                // with its height unchanged.
                val placeable = measurable.measure(ConstraintsUtils.offset(inset * 2, 0, constraints.value))
                // InsetPlacement receives the inset and the placeable, so it can position the
                // child within the narrower reported width.
                AppHelpers.layout(measureScope, placeable.width - inset * 2, placeable.height, InsetPlacement(inset, 1, placeable))
            }

            // Measures with room for the vertical inset on both sides
            9 -> {
                val measureScope = p1 as DayCallbacks
                val measurable = p2 as LayoutModifier
                val constraints = p3 as AnimationSpecsHolder
                val inset = measureScope.roundToPx(Insets.vertical)
                // For example, with an inset of 10 px the constraints are offset by 20 px
                // vertically. A placeable 120 px tall is then reported as 100 px tall, with its
                // width unchanged.
                val placeable = measurable.measure(ConstraintsUtils.offset(0, inset * 2, constraints.value))
                // Mirrors case 8 with the axes swapped. Apart from the inset value, the only
                // difference is the second InsetPlacement argument: 0 here, 1 in case 8.
                AppHelpers.layout(measureScope, placeable.width, placeable.height - inset * 2, InsetPlacement(inset, 0, placeable))
            }

            10 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132019235, state)
                    // Centred button label. Case 20 shows the same string resource in the same
                    // style, but without TextAlign.Center.
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 130042)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val alignmentSpec1 = androidx.compose.ui.Alignment.CenterHorizontally
                    val arrangement = Arrangement.center
                    val modifierCompanion1 = androidx.compose.ui.Modifier
                    val modifier1 = modifierCompanion1.fillMaxWidth(1.0f)
                    // The column fills the width and centres its children both horizontally and
                    // vertically.
                    val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(arrangement, alignmentSpec1, state, 54)
                    val keyHash = state.compositeKeyHashCode
                    val i1 = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocals0 = state.currentCompositionLocalMap
                    val modifier0 = state.materialize(modifier1)
                    val function01 = ComposeNode.create
                    state.startReusableNode()
                    if (state.inserting) state.createNode(function01) else state.useNode()
                    BoxLayoutHelper.update(state, columnMeasurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    BoxLayoutHelper.update(state, compositionLocals0, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val function02 = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (state.inserting || state.rememberedValue() != i1) AppHelpers.applyCompositeKeyHash(i1, state, i1, function02)
                    BoxLayoutHelper.update(state, modifier0, app.compose.layout.Layouts.SetModifier)
                    val padding0 = 16f
                    // a_2.k is given the modifier companion, the 16f value, the composer and a
                    // string resource id. Its result is shown as the bold, centred title.
                    val s = org.bouncycastle.jcajce.provider.digest.a_2.k(modifierCompanion1, padding0, state, 2132019233, state)
                    val textStyle = AppTypography.bodyBold
                    TextComposable.text(s, null, AppColors.textTitle, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, state, 384, 12582912, 130042)
                    // An 8 dp square spacer sits between the title and the icon.
                    ContentPaddingModifiers.spacer(state, modifierCompanion1.size(compose.dp(8f)))
                    IconLib.Icon(Logger.painter(2131230852, 6, state), null, null, null, null, 0f, null, state, 48, 124)
                    // a_2.v receives the same companion, the same 16f value, the composer and
                    // true, after the icon has been emitted.
                    org.bouncycastle.jcajce.provider.digest.a_2.v(modifierCompanion1, padding0, state, true)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // Cases 12, 13 and 14 share this shape: a 16 dp padding on all sides and no
                    // colour or style argument. Only the string resource differs between them.
                    val mod = androidx.compose.ui.Modifier.padding(all = compose.dp(16f))
                    val s = OrderComponents.getStringRes(2132019261, state)
                    TextComposable.text(s, mod, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, state, 48, 0, 262140)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val mod = androidx.compose.ui.Modifier.padding(all = compose.dp(16f))
                    val s = OrderComponents.getStringRes(2132019241, state)
                    TextComposable.text(s, mod, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, state, 48, 0, 262140)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val mod = androidx.compose.ui.Modifier.padding(all = compose.dp(16f))
                    val s = OrderComponents.getStringRes(2132019255, state)
                    TextComposable.text(s, mod, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, state, 48, 0, 262140)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val padding0 = 16f
                    val modifierCompanion1 = androidx.compose.ui.Modifier
                    val modifier1 = modifierCompanion1.padding(all = compose.dp(padding0))
                    // Builds a row centred vertically: an icon, a 16 dp spacer, body text in the
                    // secondary colour, then another 16 dp spacer. Case 17 repeats this layout
                    // with a different icon and string.
                    val rowMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.start, androidx.compose.ui.Alignment.CenterVertically, state, 48)
                    val keyHash = state.compositeKeyHashCode
                    val i1 = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocals = state.currentCompositionLocalMap
                    val modifier0 = state.materialize(modifier1)
                    val function01 = ComposeNode.create
                    state.startReusableNode()
                    if (state.inserting) state.createNode(function01) else state.useNode()
                    BoxLayoutHelper.update(state, rowMeasurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    BoxLayoutHelper.update(state, compositionLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val function02 = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (state.inserting || state.rememberedValue() != i1) AppHelpers.applyCompositeKeyHash(i1, state, i1, function02)
                    BoxLayoutHelper.update(state, modifier0, app.compose.layout.Layouts.SetModifier)
                    IconLib.Icon(Logger.painter(2131231509, 6, state), null, null, null, null, 0f, null, state, 48, 124)
                    // The spacer reuses padding0 as its width, so changing that value changes both
                    // the row padding and the gaps beside the text.
                    ContentPaddingModifiers.spacer(state, modifierCompanion1.width(compose.dp(padding0)))
                    val s = OrderComponents.getStringRes(2132019247, state)
                    TextComposable.text(s, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, state, 384, 12582912, 131066)
                    ContentPaddingModifiers.spacer(state, modifierCompanion1.width(compose.dp(padding0)))
                    // Closes the row node, after the trailing spacer.
                    state.endNode()
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            16 -> {
                // This case has no skip check and never reads p3, so the card is rebuilt every
                // time this lambda runs.
                val state = p2 as Composer
                val padding0 = 16f
                // Pads 16 dp on the start, end and bottom edges and fills the width. The top edge
                // gets no padding.
                val mod = androidx.compose.ui.Modifier.padding(start = compose.dp(padding0), end = compose.dp(padding0), bottom = compose.dp(padding0)).fillMaxWidth(1.0f)
                val shape0 = RoundedCornerShape.create(12)
                val cardColor = AnimationSpecs.cardColors(AppColors.onPrimary, state, 6)
                val cardElevation = AnimationSpecs.cardElevation(4f, 0f, 0f, 0f, 62)
                // The card's body is InvitationComposables.cardContent. It has corners rounded to
                // 12 and an elevation built from 4f.
                AnimationSpecs.card(mod, shape0, cardColor, cardElevation, null, InvitationComposables.cardContent, state, 196614, 16)
                Unit
            }

            17 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val padding0 = 16f
                    val modifierCompanion1 = androidx.compose.ui.Modifier
                    val modifier1 = modifierCompanion1.padding(all = compose.dp(padding0))
                    val rowMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.start, androidx.compose.ui.Alignment.CenterVertically, state, 48)
                    val keyHash = state.compositeKeyHashCode
                    val i1 = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocals = state.currentCompositionLocalMap
                    val modifier0 = state.materialize(modifier1)
                    val function01 = ComposeNode.create
                    state.startReusableNode()
                    if (state.inserting) state.createNode(function01) else state.useNode()
                    BoxLayoutHelper.update(state, rowMeasurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    BoxLayoutHelper.update(state, compositionLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val function02 = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (state.inserting || state.rememberedValue() != i1) AppHelpers.applyCompositeKeyHash(i1, state, i1, function02)
                    BoxLayoutHelper.update(state, modifier0, app.compose.layout.Layouts.SetModifier)
                    IconLib.Icon(Logger.painter(2131231559, 6, state), null, null, null, null, 0f, null, state, 48, 124)
                    ContentPaddingModifiers.spacer(state, modifierCompanion1.width(compose.dp(padding0)))
                    val s = OrderComponents.getStringRes(2132018646, state)
                    TextComposable.text(s, null, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, state, 384, 12582912, 131066)
                    ContentPaddingModifiers.spacer(state, modifierCompanion1.width(compose.dp(padding0)))
                    state.endNode()
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            18 -> {
                val state = p2 as Composer
                val padding0 = 16f
                val padding1 = 32f
                // Same card as case 16, except for a 32 dp bottom padding and lastCardContent as
                // its body.
                val mod = androidx.compose.ui.Modifier.padding(start = compose.dp(padding0), end = compose.dp(padding0), bottom = compose.dp(padding1)).fillMaxWidth(1.0f)
                val shape0 = RoundedCornerShape.create(12)
                val cardColor = AnimationSpecs.cardColors(AppColors.onPrimary, state, 6)
                val cardElevation = AnimationSpecs.cardElevation(4f, 0f, 0f, 0f, 62)
                AnimationSpecs.card(mod, shape0, cardColor, cardElevation, null, InvitationComposables.lastCardContent, state, 196614, 16)
                Unit
            }

            19 -> {
                val state = p2 as Composer
                val modifierCompanion1 = androidx.compose.ui.Modifier
                // Another case with no skip check. The modifier comes from d_2.b with 0f and 400f,
                // then d_2.d with 1.0f.
                val modifier1 = d_2.d(d_2.b(modifierCompanion1, 0f, 400f, 1), 1.0f)
                val alignmentSpec1 = androidx.compose.ui.Alignment.CenterHorizontally
                // The column centres an icon, a 40 dp spacer and a title, both horizontally and
                // vertically.
                val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.center, alignmentSpec1, state, 54)
                val keyHash = state.compositeKeyHashCode
                val i1 = (keyHash xor (keyHash ushr 32)).toInt()
                val compositionLocals0 = state.currentCompositionLocalMap
                val modifier0 = state.materialize(modifier1)
                val function01 = ComposeNode.create
                state.startReusableNode()
                if (state.inserting) state.createNode(function01) else state.useNode()
                BoxLayoutHelper.update(state, columnMeasurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                BoxLayoutHelper.update(state, compositionLocals0, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val function02 = app.compose.layout.Layouts.SetCompositeKeyHash
                if (state.inserting || state.rememberedValue() != i1) AppHelpers.applyCompositeKeyHash(i1, state, i1, function02)
                BoxLayoutHelper.update(state, modifier0, app.compose.layout.Layouts.SetModifier)
                IconLib.Icon(Logger.painter(2131231560, 6, state), null, null, null, null, 0f, null, state, 48, 124)
                ContentPaddingModifiers.spacer(state, modifierCompanion1.size(compose.dp(40f)))
                val s = OrderComponents.getStringRes(2132019234, state)
                TextComposable.text(s, null, AppColors.textTitle, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, state, 384, 12582912, 131066)
                // Closes the column node after the title.
                state.endNode()
                Unit
            }

            20 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132019235, state)
                    // Same string resource as case 10, left at the default alignment.
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 131066)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            21 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132019245, state)
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 131066)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            22 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132019265, state)
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 131066)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            23 -> {
                val state = p2 as Composer
                val padding0 = 16f
                // No skip check. Applies padding of 16 dp on the start, end and bottom edges and 8
                // dp on top, then passes the result to d_2.u. A further 4 dp start padding is
                // added on the next line.
                val mod = d_2.u(androidx.compose.ui.Modifier.padding(start = compose.dp(padding0), top = compose.dp(8f), end = compose.dp(padding0), bottom = compose.dp(padding0)), null, 3)
                val padding1 = 4f
                val mod0 = mod.padding(start = compose.dp(padding1))
                val s = OrderComponents.getStringRes(2132017188, state)
                val textStyle = AppTypography.body
                TextComposable.text(s, mod0, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, state, 384, 12582912, 131064)
                Unit
            }

            24 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    // Cases 24, 25 and drawPrimaryButton emit the same string resource with
                    // identical arguments. A change to one of these labels should be checked
                    // against the other two.
                    val s = OrderComponents.getStringRes(2132019363, state)
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 131066)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            25 -> {
                val state = p2 as Composer
                val lambdaRouter = p3 as Int
                if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
                    val s = OrderComponents.getStringRes(2132019363, state)
                    TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.button, state, 384, 12582912, 131066)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }

            26 -> drawPrimaryButton(p1, p2, p3)

            27 -> drawSecondaryButton(p1, p2, p3)

            28 -> drawIconButton(p1, p2, p3)

            else -> {
                // Default for any index not listed above: a full-width, centred caption in the
                // secondary colour, emitted with no skip check.
                val state = p2 as Composer
                val modifier1 = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                val s = OrderComponents.getStringRes(2132017521, state)
                val style = AppTypography.caption
                val apply = AppColors.textSecondary
                TextComposable.text(s, modifier1, apply, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, style, state, 432, 12582912, 130040)
                Unit
            }
        }
    }

    /**
     * Index 26. Reads only p2 and p3, and uses the same skip check as the inline cases.
     */
    private fun drawPrimaryButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val state = p2 as Composer
        val lambdaRouter = p3 as Int
        if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
            val s = OrderComponents.getStringRes(2132019363, state)
            val style = AppTypography.button
            TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, state, 384, 12582912, 131066)
        } else {
            state.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Index 27. A centred button label in the on-primary colour, behind the usual skip check.
     */
    private fun drawSecondaryButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val state = p2 as Composer
        val lambdaRouter = p3 as Int
        if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
            val style = AppTypography.button
            val color = AppColors.onPrimary
            TextComposable.text(OrderComponents.getStringRes(2132017997, state), null, color, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, style, state, 384, 12582912, 130042)
        } else {
            state.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Index 28. Emits an icon followed by a centred label whose text comes from a_2.k, given 4f
     * and a string resource id. Both are skipped together when shouldExecute returns false.
     */
    private fun drawIconButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val state = p2 as Composer
        val lambdaRouter = p3 as Int
        if (state.shouldExecute((lambdaRouter and 0x11) != 16, lambdaRouter and 1)) {
            IconLib.Icon(Logger.painter(2131231618, 6, state), null, null, null, null, 0f, null, state, 48, 124)
            val s = org.bouncycastle.jcajce.provider.digest.a_2.k(androidx.compose.ui.Modifier, 4f, state, 2132017308, state)
            val style = AppTypography.button
            TextComposable.text(s, null, AppColors.onPrimary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, style, state, 384, 12582912, 130042)
        } else {
            state.skipToGroupEnd()
        }
        return Unit
    }
}
