/*
 * Builds Compose content for a sorting bottom sheet as a three-argument function whose second
 * argument is the Composer and whose third is the changed-flags Int. The constructor used fixes
 * kindId. The Boolean-then-callback constructor gives kind 0, which emits a scrollable column with
 * a close icon, a heading title, four SortingInfo rows, a divider, a primary button and a bottom
 * spacer. The SortingChoice constructor gives kind 1, which emits one line of text. Both paths
 * first ask the composer whether to run and otherwise skip to the group end. Kind 0 opens a layout
 * node by hand and must close it with endNode.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.favorites.ui2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.ui.composed
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import buttons.Buttons
import com.app.tgtg.model.remote.item.response.SortingChoice
import components.SortingInfoRows
import modifiers.ClickModifierFactory
import sorting.SortingInfo
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Content lambda for the sorting bottom sheet, routed via [kindId]:
 *
 *   - [kindId]=0 → sheet body with close icon, title, info rows, divider and button
 *   - [kindId]=1 → title of a single [SortingChoice], highlighted when [isSelected]
 */
class SortingSheetContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 1 for the SortingChoice form and 0 for the callback form.
     */
    @JvmField val kindId: Int
    /**
     * Holds a SortingChoice for kind 1 or a dismiss callback for kind 0. Each render path casts it
     * to that type.
     */
    @JvmField val payload: Any?
    @JvmField val isSelected: Boolean

    constructor(payload: SortingChoice, isSelected: Boolean) {
        this.kindId = 1
        this.payload = payload
        this.isSelected = isSelected
    }

    constructor(isSelected: Boolean, payload: Function0<*>) {
        this.kindId = 0
        this.isSelected = isSelected
        this.payload = payload
    }

    /**
     * Any kindId other than 0 takes the single-choice path. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kindId == 0) {
            invokeChip(p1, p2, p3)
        } else {
            invokeChipImpl(p1, p2, p3)
        }
        return Unit
    }

    /** kindId=0 — renders the sheet body; [payload] is the dismiss callback. */
    private fun invokeChip(p1: Any?, p2: Any?, p3: Any?) {
        val onDismiss = payload as Function0<*>
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = p3 as Int
        // With changed equal to 16, the first argument is false, so the composer may skip. With
        // changed 0, it is true and the body runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = androidx.compose.ui.Modifier
            val sheetModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
            val gap = Dimens.gap
            // The scroll state comes from compose.composeValue, so it is kept with this
            // composition rather than rebuilt on every run.
            val scrollModifier = sheetModifier.padding(all = compose.dp(gap))
                .verticalScroll(compose.composeValue(composer) { rememberScrollState() }, true)
            val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode
            // Folds the 64-bit key hash into an Int by xoring its high half into its low half. For
            // example, 0x1_00000002 gives 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(scrollModifier)
            val nodeFactory = app.compose.layout.Layouts.Constructor
            // Each startReusableNode here must be matched by the endNode at the end of the body,
            // or the composer's node stack goes out of step.
            composer.startReusableNode()
            // On the first composition a new node is created; later runs reuse the existing node
            // and only update its values.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
            val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            // The hash is written only on insert or when the remembered value differs, which
            // avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedModifier, app.compose.layout.Layouts.SetModifier)
            val closePadding = modifier.padding(all = compose.dp(gap))
            // The close icon calls onDismiss through a click modifier with kind 9, and is aligned
            // to the end of the column.
            val closeClick = ClickModifierFactory(9, onDismiss)
            val closeModifier = closePadding.composed(factory = closeClick as @androidx.compose.runtime.Composable androidx.compose.ui.Modifier.() -> androidx.compose.ui.Modifier)
            val alignedCloseModifier = with(ColumnScopeInstance) { closeModifier.align(androidx.compose.ui.Alignment.End) }
            I.p_2.e(
                app.compose.ComposeResources.painterResource(2131231315, 6, composer), af.g_2.a0(2132018536, composer), alignedCloseModifier,
                null, null, 0.0f, null, composer, 0, 120
            )
            var semantics = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Composer.Empty means nothing is stored yet, so the heading-semantics lambda is built
            // once and reused after that.
            if (semantics === empty) {
                semantics = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                composer.updateRememberedValue(semantics)
            }
            val titleModifier = modifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
            val title = af.g_2.a0(2132018089, composer)
            val titleStyle = AppTypography.heading
            app.ui.wrappers.TextComposable.text(
                title, titleModifier, AppColors.title, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 384, 12582912, 130040
            )
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(gap)))
            // Wraps the four info rows in one replace group, closed after the loop.
            composer.startReplaceGroup(-1458691399)
            val first = SortingInfo(
                2131231339, af.g_2.a0(2132018093, composer), af.g_2.a0(2132018092, composer),
                null, null, null, 120
            )
            val second = SortingInfo(
                2131231338, af.g_2.a0(2132018095, composer), af.g_2.a0(2132018094, composer),
                null, null, null, 120
            )
            val third: SortingInfo
            // Each branch has its own group key, so switching isSelected replaces the third row's
            // group instead of updating it in place.
            if (isSelected) {
                composer.startReplaceGroup(-397226991)
                third = SortingInfo(
                    2131231341, af.g_2.a0(2132018091, composer), af.g_2.a0(2132018090, composer),
                    null, null, null, 120
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-396919471)
                third = SortingInfo(
                    2131231341, af.g_2.a0(2132018097, composer), af.g_2.a0(2132018096, composer),
                    null, null, null, 120
                )
                composer.endReplaceGroup()
            }
            // Shows the rows in a fixed order: first, second, the selected variant of third, then
            // a fourth row built inline.
            for (info in listOf(
                first, second, third,
                SortingInfo(
                    2131231340, af.g_2.a0(2132018099, composer), af.g_2.a0(2132018098, composer),
                    null, null, null, 120
                )
            )) {
                SortingInfoRows.show(info, composer, 0)
            }
            composer.endReplaceGroup()
            val dividerModifier = modifier.fillMaxWidth(1.0f)
            val sectionGap = Dimens.sectionGap
            val bottomGap = Dimens.gap
            // The divider spans the full width, with sectionGap above it and gap below it.
            app.ui.wrappers.AnimationSpecs.divider(
                dividerModifier.padding(top = compose.dp(sectionGap), bottom = compose.dp(bottomGap)),
                1f, AppColors.divider, composer, 438, 0
            )
            val buttonModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = compose.dp(bottomGap))
            val buttonText = af.g_2.a0(2132018537, composer)
            val callbackChanged = composer.changedInstance(onDismiss)
            var onClick = composer.rememberedValue()
            // The click action is rebuilt only when onDismiss is a different instance or nothing
            // is stored yet. Otherwise the remembered CallbackAction of kind 3 is reused, so the
            // button keeps a stable callback.
            if (callbackChanged || onClick === empty) {
                onClick = CallbackAction(3, onDismiss)
                composer.updateRememberedValue(onClick)
            }
            Buttons.primaryButton(
                buttonModifier, buttonText, null, null, null, false, false, null, null,
                onClick as Function0<*>, composer, 6, 508
            )
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(sectionGap)))
            // Closes the node opened by startReusableNode.
            composer.endNode()
        } else {
            // When skipped, the composer keeps what it emitted last time.
            composer.skipToGroupEnd()
        }
    }

    /** kindId=1 — renders the title of the [SortingChoice] held in [payload]. */
    private fun invokeChipImpl(p1: Any?, p2: Any?, p3: Any?) {
        val choice = payload as SortingChoice
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = p3 as Int
        // Uses the same skip test as the sheet body, based on the changed flags in p3.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val title = choice.title
            val text = title.toString()
            // Uses the primary color when isSelected is true and the secondary color otherwise.
            val color = if (isSelected) {
                AppColors.primary
            } else {
                AppColors.secondary
            }
            val style = AppTypography.body
            app.ui.wrappers.TextComposable.text(
                text, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 12582912, 131066
            )
        } else {
            // Keeps the previous text when the composer skips.
            composer.skipToGroupEnd()
        }
    }
}
