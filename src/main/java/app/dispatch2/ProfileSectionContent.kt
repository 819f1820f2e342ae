/*
 * Renders the account settings screen as a Compose content lambda, called with padding values, a
 * Composer and change flags. The secondary constructor packs an activity, four callbacks, a view
 * model and a dialog state into generic slots under kind 2, and invoke casts them back and drives
 * the composer directly. It builds a full-screen box holding a padded, vertically scrolling
 * column, then emits four section headers, ten menu rows, a danger button and a caption inside it.
 * Row callbacks are wrapped in small action objects cached in the composer's slot table and
 * rebuilt only when their captured inputs change, so these calls must run in the same order on
 * every composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.dispatch2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize

import android.app.Activity
import app.account2.AccountActionLambda
import app.callbacks.ForwardingAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppColors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.style.TextAlign
import theme.Dimens as AppSpacing
import theme.AppTypography as AppTextStyles
import app.design.ButtonVariant
import app.seltaria.StateToggleLambda
import app.links.ActivityLinkAction
import app.manageaccount.AccountViewModel
import app.ui.buttons.Buttons
import app.ui.modifier.ModifierFactory
import app.ui.shared.MenuRows as SharedComposables
import app.ui.wrappers.TextComposable

// One class serving four composable lambdas; `kind` selects which body runs. The kind that the
// tree starts (2, the account screen's content) is here; the others are in
// ProfileSectionContentKinds.kt, which is not built.
class ProfileSectionContent private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val state: MutableState<*>,
    val quinary: Any?,
    val senary: Any?,
) : Function3<Any?, Any?, Int, Any?> {

    /**
     * Stores kind 2 and moves the arguments into slots: activity to primary, secondAction to
     * secondary, firstAction to tertiary, thirdAction to quaternary, dialogState to state,
     * fourthAction to quinary and viewModel to senary. Any change to this order must match the
     * casts in the kind 2 branch.
     */
    constructor(
        activity: Activity,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        viewModel: AccountViewModel,
        dialogState: MutableState<*>,
    ) : this(2, activity, secondAction, firstAction, thirdAction, dialogState, fourthAction, viewModel)

    /**
     * Has the Function3 shape of a composable lambda with one parameter: the first argument is
     * that parameter, the second the Composer and the third the change flags. Any kind other than
     * 2 throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(outerChildren: Any?, rawComposer: Any?, ignoredFlags: Int): Any? {
        val rectangle = RectangleShape
        // Sentinel that rememberedValue returns for a slot that has never been written; each cache
        // below compares against it by identity to decide whether to build its action for the
        // first time.
        val empty = androidx.compose.runtime.Composer.Empty
        // Each branch reads the fields back in the slots its constructor wrote them to.
        return when (kind) {
            2 -> {
                val activity = primary as Activity
                val firstAction = tertiary as () -> Unit
                val secondAction = secondary as () -> Unit
                val thirdAction = quaternary as () -> Unit
                val fourthAction = quinary as () -> Unit
                val viewModel = senary as AccountViewModel
                // The caller's padding is applied to the outer box, after its background.
                val padding = outerChildren as PaddingValues
                val composer = rawComposer as Composer
                var flags = ignoredFlags
                // Bits 1 and 2 (mask 6) hold what the caller knows about padding; when both are
                // zero the composer is asked, recording 4 for changed or 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                // Mask 0x13 (19) keeps bits 0, 1 and 4, and the result equals 18 only when padding
                // is unchanged (2), bit 16 is set and bit 0 is clear. Example: flags 16 plus
                // unchanged padding gives 18, so skipping is allowed. If padding changed the flags
                // are 20, and 20 and 19 gives 16, so the body runs.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val background = AppColors.settingsBackground
                    val modifier: Modifier = Modifier
                    // The background is drawn before the padding, so the colour also fills the
                    // padded margin. The navigation bar inset is applied last, inside the
                    // full-size area.
                    val screenModifier =
                        modifier.background(compose.color(background), rectangle).padding(padding).fillMaxWidth(1.0f).fillMaxHeight(1.0f).navigationBarsPadding()
                    val boxPolicy: MeasurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val boxHash = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an Int by xoring its high half into
                    // its low half; for example, 0x0000000100000002 gives 3.
                    val boxKey = (boxHash xor (boxHash ushr 32)).toInt()
                    val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(screenModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // Opens the box node. While inserting, a new node is created through the
                    // factory; otherwise the existing node is reused. The node stays open until
                    // the second endNode at the end, so the column below becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    // The policy and composition locals are passed to the node on every pass
                    // through the setter objects.
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // no longer equals the folded key.
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKey, composer, boxKey, setKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxModifier, setModifier)
                    // The column takes its horizontal padding from a dimension resource, fills the
                    // width, sizes its height to its content and scrolls vertically; the true
                    // argument enables scrolling.
                    val scrollModifier = modifier.padding(horizontal = compose.dp(app.compose.ComposeResources.dimensionResource(2131166322, composer))).fillMaxWidth(1.0f).wrapContentHeight()
                        .verticalScroll(compose.composeValue(composer) { rememberScrollState() }, true)
                    // Stacks the children from the top and aligns them to the start edge.
                    val columnPolicy: MeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(scrollModifier)
                    // Opens the column node inside the still-open box with the same
                    // create-or-reuse rule. Its policy, locals, key hash and modifier are then set
                    // the same way as the box's.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnModifier, setModifier)
                    // Each section header gets the same top spacing from one dimension resource
                    // and the same style, recoloured to the secondary text colour and aligned to
                    // the start.
                    val firstHeaderModifier = modifier.padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166323, composer)))
                    val firstHeader = app.compose.ComposeResources.stringResource(2132019555, composer)
                    val headerStyle = AppTextStyles.sectionHeader
                    val headerColor = AppColors.secondaryText
                    TextComposable.text(
                        firstHeader, firstHeaderModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headerStyle.copy(color = headerColor, textAlign = TextAlign.Start),
                        composer, 0, 0, 131068,
                    )
                    // changedInstance runs on every pass, before rememberedValue, so the order of
                    // slot reads stays fixed. The cached action is rebuilt only when the activity
                    // instance differs or the slot is still empty.
                    val activityChanged = composer.changedInstance(activity)
                    var firstRowAction = composer.rememberedValue()
                    if (activityChanged || firstRowAction === empty) {
                        firstRowAction = ActivityAction(activity, 16)
                        composer.updateRememberedValue(firstRowAction)
                    }
                    SharedComposables.menuRow(null, 2132019560, 2131231830, null, firstRowAction as () -> Unit, composer, 432, 9)
                    // firstAction is passed straight through without a cached wrapper; the same
                    // callback is also given to a later row.
                    SharedComposables.menuRow(null, 2132019541, 2131231871, null, firstAction, composer, 432, 9)
                    // changed compares by equality, unlike the identity check that changedInstance
                    // makes for the activity.
                    val secondChanged = composer.changed(secondAction)
                    var secondRowAction = composer.rememberedValue()
                    if (secondChanged || secondRowAction === empty) {
                        // The wrapper gets a small tag and the caller's callback, so a different
                        // callback from the caller produces a new wrapper on the next composition.
                        secondRowAction = ForwardingAction(8, secondAction)
                        composer.updateRememberedValue(secondRowAction)
                    }
                    SharedComposables.menuRow(null, 2132019551, 2131231908, null, secondRowAction as () -> Unit, composer, 432, 9)
                    val secondHeaderModifier = modifier.padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166323, composer)))
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132019561, composer), secondHeaderModifier, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        headerStyle.copy(color = headerColor, textAlign = TextAlign.Start),
                        composer, 0, 0, 131068,
                    )
                    val thirdChanged = composer.changed(thirdAction)
                    var thirdRowAction = composer.rememberedValue()
                    if (thirdChanged || thirdRowAction === empty) {
                        thirdRowAction = ForwardingAction(9, thirdAction)
                        composer.updateRememberedValue(thirdRowAction)
                    }
                    SharedComposables.menuRow(null, 2132017471, 2131231932, null, thirdRowAction as () -> Unit, composer, 432, 9)
                    SharedComposables.menuRow(null, 2132019541, 2131231871, null, firstAction, composer, 432, 9)
                    val fourthChanged = composer.changed(fourthAction)
                    var fourthRowAction = composer.rememberedValue()
                    if (fourthChanged || fourthRowAction === empty) {
                        fourthRowAction = ForwardingAction(10, fourthAction)
                        composer.updateRememberedValue(fourthRowAction)
                    }
                    SharedComposables.menuRow(null, 2132019533, 2131231305, null, fourthRowAction as () -> Unit, composer, 432, 9)
                    val thirdHeaderModifier = modifier.padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166323, composer)))
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132019558, composer), thirdHeaderModifier, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        headerStyle.copy(color = headerColor, textAlign = TextAlign.Start),
                        composer, 0, 0, 131068,
                    )
                    // Uses the non-short-circuit or, so both changedInstance calls always run and
                    // each reads its slot. With ||, a true first result would skip the second call
                    // and shift every later slot.
                    val accountChanged = composer.changedInstance(viewModel) or composer.changedInstance(activity)
                    var accountAction = composer.rememberedValue()
                    if (accountChanged || accountAction === empty) {
                        accountAction = AccountActionLambda(viewModel, activity, state, 7)
                        composer.updateRememberedValue(accountAction)
                    }
                    SharedComposables.menuRow(null, 2132019546, 2131231885, null, accountAction as () -> Unit, composer, 432, 9)
                    val secondActivityChanged = composer.changedInstance(activity)
                    var secondActivityAction = composer.rememberedValue()
                    if (secondActivityChanged || secondActivityAction === empty) {
                        secondActivityAction = ActivityAction(activity, 17)
                        composer.updateRememberedValue(secondActivityAction)
                    }
                    SharedComposables.menuRow(null, 2132018257, 2131231884, null, secondActivityAction as () -> Unit, composer, 432, 9)
                    val fourthHeaderModifier = modifier.padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166323, composer)))
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132019552, composer), fourthHeaderModifier, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        headerStyle.copy(color = headerColor, textAlign = TextAlign.Start),
                        composer, 0, 0, 131068,
                    )
                    val linkText = app.compose.ComposeResources.stringResource(2132018209, composer)
                    // The resolved link string is read first and used as a key, so a different
                    // string rebuilds the link action. All three checks run because the or does
                    // not short-circuit.
                    val linkChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel) or
                        composer.changed(linkText)
                    var linkAction = composer.rememberedValue()
                    if (linkChanged || linkAction === empty) {
                        linkAction = ActivityLinkAction(activity, viewModel, linkText, 8)
                        composer.updateRememberedValue(linkAction)
                    }
                    SharedComposables.menuRow(null, 2132019539, 2131231839, null, linkAction as () -> Unit, composer, 432, 9)
                    val thirdActivityChanged = composer.changedInstance(activity)
                    var thirdActivityAction = composer.rememberedValue()
                    if (thirdActivityChanged || thirdActivityAction === empty) {
                        thirdActivityAction = ActivityAction(activity, 18)
                        composer.updateRememberedValue(thirdActivityAction)
                    }
                    SharedComposables.menuRow(null, 2132019549, 2131231895, null, thirdActivityAction as () -> Unit, composer, 432, 9)
                    // Vertical padding comes from the large spacing value; the button then spans
                    // the width of the column.
                    val buttonPadding = modifier.padding(vertical = compose.dp(AppSpacing.large))
                                        // Centred in the column as it fills the column's width.
                    val buttonModifier = buttonPadding.fillMaxWidth(1.0f)
                    val variant = ButtonVariant.DANGER
                    val buttonText = app.compose.ComposeResources.stringResource(2132019550, composer)
                    // Cached with no keys, so the toggle built on the first composition is kept
                    // for as long as this slot lives.
                    var buttonAction = composer.rememberedValue()
                    if (buttonAction === empty) {
                        buttonAction = StateToggleLambda(state, 28)
                        composer.updateRememberedValue(buttonAction)
                    }
                    Buttons.button(
                        buttonModifier, buttonText, null, variant, null, false, false, null, null,
                        buttonAction as () -> Unit, composer, 805309440, 500,
                    )
                    val versionPadding = modifier.padding(all = compose.dp(AppSpacing.medium)).fillMaxWidth(1.0f)
                    // composed defers building the caption's extra modifier until the text is
                    // composed, using the factory object.
                    val modifierFactory = ModifierFactory(4)
                    val versionModifier = versionPadding.composed(factory = modifierFactory as @Composable Modifier.() -> Modifier)
                    val versionStyle = AppTextStyles.caption
                    // The caption text is a fixed literal, not a resource, and is drawn centred in
                    // the caption style with the header colour.
                    TextComposable.text(
                        "25.11.0 (21098)", versionModifier, headerColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0,
                        false, 0, 0, null, versionStyle, composer, 384, 12582912, 130040,
                    )
                    // Closes the column first and then the box, the reverse of the order they were
                    // opened; these calls must stay paired with the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When skipping is allowed, nothing is emitted and the composer keeps the
                    // group's existing content as it was.
                    composer.skipToGroupEnd()
                }
                // Function3 needs a return value, so the branch yields Unit whether the content
                // was emitted or skipped.
                Unit
            }

            // The other kinds are in ProfileSectionContentKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ProfileSectionContent has no kind $kind")
        }
    }
}
