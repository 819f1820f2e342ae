/*
 * Draws one of four Compose screen bodies, chosen by kind, from eight generic slots that the
 * public constructors fill. Each constructor fixes a kind (0 header, 1 money-saved list, 2 account
 * content, 3 CO2e card) and places its arguments into the slots in its own order. invoke casts the
 * slots back in that same order, so a constructor and its branch in invoke must change together.
 * Invoked as a composable with a first argument, the composer and change flags, it remembers its
 * callbacks across recompositions, emits layout nodes through the composer and returns Unit.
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
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.account2.AccountActionLambda
import app.async.TaskScope
import app.callbacks.ForwardingAction
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.Composer
import app.compose.snapshot.CompositionLocalMap
import app.compose.snapshot.FloatValueState
import androidx.compose.runtime.MutableState
import app.compose.snapshot.Updater
import app.compose.util.KeyHashUpdater
import theme.AppColors
import app.design.AppSpacing
import app.design.AppTextStyles
import app.design.ButtonVariant
import app.seltaria.StateToggleLambda
import app.impact.ImpactCards
import app.impact.co2.MarkerTextAction
import app.impact.markers.Co2Marker
import app.lazylist.LazyLists
import app.links.ActivityLinkAction
import app.manageaccount.AccountViewModel
import app.math.MathUtils
import app.moneysaved.MoneySavedItems
import app.ui.buttons.Buttons
import app.ui.common.CommonUi
import app.ui.core.ComposedModifiers
import app.ui.core.EmptyModifier
import app.ui.graphics.RectangleShapes
import app.ui.inspect.InspectorInfos
import app.ui.lambda.ComposeNodeCompanion
import app.ui.lambda.ComposeNodeFactory
import app.ui.lambda.ComposeNodeSetter
import app.ui.lambdas2.MeasurePolicy
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnLayout
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.ContentPadding
import app.ui.layout.InsetsPadding
import app.ui.lazy.ListState
import app.ui.modifier.ModifierFactory
import app.ui.shared.SharedComposables
import app.ui.text.TextAppearance
import app.ui.text.style.TextAlignment
import app.ui.wrappers.GroupHelpers
import app.ui.wrappers.TextComposable
import app.ui3.UiHelpers
import app.ui7.LottieMarkerData
import app.ui7.LottieViews
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.profile.ProfileCO2Saved
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import app.experiment.formatPrice

// One class serving four composable lambdas; `kind` selects which body runs.
// ProfileSectionContent's kinds that the tree does not start (the money saved, CO2e saved and
// section screens' contents, over classes that no file declares and screens not yet written).
// Left out of the build (build/excluded.txt): ProfileSectionContent holds the kind that the tree
// starts.
internal class ProfileSectionContentKinds private constructor(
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
     * Kind 0 stores composables, scope, onAction and offsetState in the first four slots,
     * sectionState in state, flagState in quinary and actionState in senary.
     */
    constructor(
        composables: SharedComposables,
        scope: TaskScope,
        onAction: () -> Unit,
        offsetState: FloatValueState,
        sectionState: MutableState<*>,
        flagState: MutableState<*>,
        actionState: MutableState<*>,
    ) : this(0, composables, scope, onAction, offsetState, sectionState, flagState, actionState)

    /**
     * Kind 2 stores secondAction in secondary and firstAction in tertiary, and invoke swaps them
     * back when it rebuilds ProfileSectionContent, so both places must keep this order.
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
     * Kind 3 keeps textState in state, detailState in quinary and showerText last in senary, and
     * the CO2e branch reads them back from those slots.
     */
    constructor(
        saved: ProfileCO2Saved?,
        electricityText: String,
        chargesText: String,
        coffeeText: String,
        showerText: String,
        textState: MutableState<*>,
        detailState: MutableState<*>,
    ) : this(3, saved, electricityText, chargesText, coffeeText, textState, detailState, showerText)

    /**
     * Kind 1 puts scope in secondary and listState in tertiary, the reverse of the parameter
     * order, and uses the state slot for itemState.
     */
    constructor(
        response: MoneySavedResponse?,
        listState: ListState,
        scope: TaskScope,
        activity: MoneySavedActivity,
        errors: GenericErrors?,
        itemState: MutableState<*>,
        loadingState: MutableState<*>,
    ) : this(1, response, scope, listState, activity, itemState, errors, loadingState)

    /**
     * The third parameter carries the change flags despite its name: kinds 1 and 3 test it to
     * decide whether to recompose, kind 2 passes it on, and kind 0 ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(outerChildren: Any?, rawComposer: Any?, ignoredFlags: Int): Any? {
        val rectangle = RectangleShapes.rectangle
        // Composer.Empty is the sentinel that rememberedValue returns for a slot never written,
        // and each remember block below tests for it by identity.
        val empty = androidx.compose.runtime.Composer.Empty
        return when (kind) {
            0 -> {
                val composables = primary as SharedComposables
                val scope = secondary as TaskScope
                val onAction = tertiary as () -> Unit
                val offsetState = quaternary as FloatValueState
                val flagState = quinary as ComposeState<*>
                val actionState = senary as MutableState<*>
                val composer = rawComposer as Composer
                val offset = MathUtils.roundToInt(offsetState.floatValue())
                // The section state must hold a SectionState and the flag state a Boolean, or
                // these casts throw.
                val sectionState = state.value as SectionState
                val flag = flagState.value as Boolean
                // The header callback is rebuilt only on first composition or when the scope
                // instance or onAction changes, so headerSection otherwise keeps getting the same
                // lambda. Each rememberedValue call takes the next slot, so remembered reads must
                // keep the same order on every pass.
                val changed = composer.changedInstance(scope) or composer.changed(onAction)
                var action = composer.rememberedValue()
                if (changed || action === empty) {
                    action = ScopeStateAction(scope, actionState, onAction, 0)
                    composer.updateRememberedValue(action)
                }
                UiHelpers.headerSection(offset, sectionState, flag, composables, action as () -> Unit, composer, 0)
                Unit
            }

            1 -> {
                val response = primary as MoneySavedResponse?
                val listState = tertiary as ListState
                val scope = secondary as TaskScope
                val activity = quaternary as MoneySavedActivity
                val errors = quinary as GenericErrors?
                val loadingState = senary as ComposeState<*>
                // For this kind the first argument is the content padding applied to the list.
                val padding = outerChildren as ContentPadding
                val composer = rawComposer as Composer
                var flags = ignoredFlags
                // When bits 1 and 2 are both clear, the padding's change state is still unknown,
                // so it is compared here and recorded as 4 if changed or 2 if not; for example
                // flags 0 with unchanged padding become 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and only exactly 18 (padding unchanged plus
                // bit 16) reports no change; flags 2 give true and the body runs. When
                // shouldExecute declines, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val background = AppColors.moneySavedBackground
                    val modifier = EmptyModifier.instance
                    // The list is drawn on the money-saved background, fills the whole area inside
                    // the padding and is inset for the navigation bars.
                    val listModifier = InsetsPadding.navigationBars(
                        modifier.background(compose.color(background), rectangle).padding(padding).fillMaxWidth(1.0f).fillMaxHeight(1.0f),
                    )
                    // The item builder is remembered and rebuilt when the response, list state,
                    // scope or activity changes.
                    val itemsChanged = composer.changedInstance(response) or composer.changed(listState) or
                        composer.changedInstance(scope) or composer.changedInstance(activity)
                    var items = composer.rememberedValue()
                    if (itemsChanged || items === empty) {
                        items = MoneySavedItems(response, listState, scope, activity, state, 1)
                        composer.updateRememberedValue(items)
                    }
                    LazyLists.column(listModifier, null, null, null, null, null, false, null, items as Function1<Any?, Unit>, composer, 0, 510)
                    // The two branches open replace groups under different keys, so Compose treats
                    // a missing and a present response as separate content; the null branch emits
                    // nothing.
                    if (response == null) {
                        composer.startReplaceGroup(-1015842480)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1015842479)
                        // With a response, a Box of the fill size hosts a column aligned to its
                        // bottom centre, and that column holds the saved-total card.
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                        val boxPolicy: MeasurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        // The 64-bit key hash is folded to an Int; for example 0x1_0000_0002 xor
                        // 0x1 gives 0x1_0000_0003, whose low 32 bits are 3.
                        val boxHash = composer.compositeKeyHashCode
                        // Same value as Long.hashCode()
                        val boxKey = (boxHash xor (boxHash ushr 32)).toInt()
                        val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        // materialize resolves the modifier against the current composition before
                        // it is set on the node.
                        val boxModifier = composer.materialize(fillMaxSize)
                        val factory: ComposeNodeFactory = ComposeNodeCompanion.factory
                        // On first composition the node is created from the factory, and on later
                        // passes the existing node is reused, with the Updater calls writing only
                        // properties that changed.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy: ComposeNodeSetter = app.compose.layout.Layouts.SetMeasurePolicy
                        Updater.set(composer, boxPolicy, setMeasurePolicy)
                        val setLocals: ComposeNodeSetter = app.compose.layout.Layouts.SetResolvedCompositionLocals
                        Updater.set(composer, boxLocals, setLocals)
                        val setKeyHash: ComposeNodeSetter = app.compose.layout.Layouts.SetCompositeKeyHash
                        // The key hash is written only for a new node or when the remembered key
                        // differs, so an unchanged box skips this write.
                        if (composer.inserting || composer.rememberedValue() != boxKey) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKey, composer, boxKey, setKeyHash)
                        }
                        val setModifier: ComposeNodeSetter = app.compose.layout.Layouts.SetModifier
                        Updater.set(composer, boxModifier, setModifier)
                        // The column takes the full width, wraps its height and sits at the box's
                        // bottom centre.
                        val wrappedModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
                        val bottomCenter = androidx.compose.ui.Alignment.BottomCenter
                        val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(wrappedModifier, bottomCenter)
                        val columnPolicy: ColumnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                        val columnHash = composer.compositeKeyHashCode
                        val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                        val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        val columnModifier = composer.materialize(alignedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, columnPolicy, setMeasurePolicy)
                        Updater.set(composer, columnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != columnKey) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
                        }
                        Updater.set(composer, columnModifier, setModifier)
                        // The card shows a string resource and the response's moneySavedTotal,
                        // formatted as a price.
                        ImpactCards.savedCard(
                            2131231149,
                            app.compose.ComposeResources.stringResource(2132018892, composer),
                            formatPrice(response.moneySavedTotal),
                            composer,
                            6,
                        )
                        GroupHelpers.endGroups(composer, true, true, false)
                    }
                    // loadingState must hold a Boolean; when it is true the loading group is
                    // emitted, otherwise an empty group keeps the group structure the same.
                    if (loadingState.value as Boolean) {
                        GroupHelpers.loadingGroup(-1015114630, 0, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(-1024350522)
                        composer.endReplaceGroup()
                    }
                    // Both branches close at the single endReplaceGroup below, and only a non-null
                    // errors value shows the error dialog.
                    if (errors == null) {
                        composer.startReplaceGroup(-1015049686)
                    } else {
                        composer.startReplaceGroup(-1015049685)
                        CommonUi.errorDialog(errors, null, null, composer, 0, 6)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Kind 2, the account screen's content, is ProfileSectionContent's: the fields go back into its constructor.
            2 -> ProfileSectionContent(primary as Activity, tertiary as () -> Unit, secondary as () -> Unit, quaternary as () -> Unit,
                quinary as () -> Unit, senary as AccountViewModel, state).invoke(outerChildren, rawComposer, ignoredFlags)

            else -> {
                // Any kind other than 0, 1 and 2 draws the CO2e card, and only the kind 3
                // constructor leads here, since the primary constructor is private.
                val saved = primary as ProfileCO2Saved?
                val electricityText = secondary as String
                val chargesText = tertiary as String
                val coffeeText = quaternary as String
                val showerText = senary as String
                val detailState = quinary as MutableState<*>
                val composer = rawComposer as Composer
                val flags = ignoredFlags
                // The mask 0x11 keeps bits 0 and 4, so the body can be skipped only when the
                // masked value is exactly 16; otherwise the column is drawn.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val modifier = EmptyModifier.instance
                    val cardModifier = modifier.fillMaxWidth(1.0f)
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnPolicy: ColumnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, composer, 48)
                    val columnHash = composer.compositeKeyHashCode
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(cardModifier)
                    val factory: ComposeNodeFactory = ComposeNodeCompanion.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updater.set(composer, columnLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash: ComposeNodeSetter = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    Updater.set(composer, columnModifier, app.compose.layout.Layouts.SetModifier)
                    // The title is centred across the full width, with padding taken from a
                    // dimension resource.
                    val titleModifier = modifier.padding(all = compose.dp(UiHelpers.dimension(2131166320, composer))).fillMaxWidth(1.0f)
                    val title = app.compose.ComposeResources.stringResource(2132019526, composer)
                    val titleStyle = AppTextStyles.title
                    TextComposable.text(
                        title, titleModifier, AppColors.titleText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 384, 12582912, 130040,
                    )
                    // With no CO2e data, only the title is drawn, followed by an empty replace
                    // group.
                    if (saved == null) {
                        composer.startReplaceGroup(-1063335561)
                    } else {
                        composer.startReplaceGroup(-1063335560)
                        // Each of the four markers pairs a Co2Marker key with a remembered
                        // MarkerTextAction that is rebuilt when saved or that marker's text
                        // changes. The ordinals 0 to 3 follow electricity, charges, coffee and
                        // shower, and all four actions get the same textState and detailState.
                        val electricityKey = Co2Marker.ELECTRICITY.key()
                        val electricityChanged = composer.changed(saved) or composer.changed(electricityText)
                        var electricityAction = composer.rememberedValue()
                        val textState = state
                        if (electricityChanged || electricityAction === empty) {
                            electricityAction = MarkerTextAction(saved, electricityText, textState, detailState, 0)
                            composer.updateRememberedValue(electricityAction)
                        }
                        val electricityMarker = LottieMarkerData(electricityKey, electricityAction as () -> Unit, null)
                        val chargesKey = Co2Marker.CHARGES.key()
                        val chargesChanged = composer.changed(saved) or composer.changed(chargesText)
                        var chargesAction = composer.rememberedValue()
                        if (chargesChanged || chargesAction === empty) {
                            chargesAction = MarkerTextAction(saved, chargesText, textState, detailState, 1)
                            composer.updateRememberedValue(chargesAction)
                        }
                        val chargesMarker = LottieMarkerData(chargesKey, chargesAction as () -> Unit, null)
                        val coffeeKey = Co2Marker.COFFEE.key()
                        val coffeeChanged = composer.changed(saved) or composer.changed(coffeeText)
                        var coffeeAction = composer.rememberedValue()
                        if (coffeeChanged || coffeeAction === empty) {
                            coffeeAction = MarkerTextAction(saved, coffeeText, textState, detailState, 2)
                            composer.updateRememberedValue(coffeeAction)
                        }
                        val coffeeMarker = LottieMarkerData(coffeeKey, coffeeAction as () -> Unit, null)
                        val showerKey = Co2Marker.SHOWER.key()
                        val showerChanged = composer.changed(saved) or composer.changed(showerText)
                        var showerAction = composer.rememberedValue()
                        if (showerChanged || showerAction === empty) {
                            showerAction = MarkerTextAction(saved, showerText, textState, detailState, 3)
                            composer.updateRememberedValue(showerAction)
                        }
                        // The animation file receives the markers in that same order, so each
                        // marker key stays tied to its own action.
                        LottieViews.animation(
                            null,
                            "profilepage_co2e.json",
                            listOf(
                                electricityMarker,
                                chargesMarker,
                                coffeeMarker,
                                LottieMarkerData(showerKey, showerAction as () -> Unit, null),
                            ),
                            0,
                            composer,
                            3120,
                            1,
                        )
                        val valueModifier = modifier.padding(start = compose.dp(UiHelpers.dimension(2131166320, composer)), top = compose.dp(UiHelpers.dimension(2131166320, composer)), end = compose.dp(UiHelpers.dimension(2131166320, composer))).fillMaxWidth(1.0f)
                        // textState and detailState must hold Strings, and whatever they currently
                        // hold is shown as the centred body and caption text.
                        val value = textState.value as String
                        val bodyStyle = AppTextStyles.body
                        val bodyColor = AppColors.bodyText
                        TextComposable.text(
                            value, valueModifier, bodyColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                            null, bodyStyle, composer, 384, 12582912, 130040,
                        )
                        val detailModifier = modifier.padding(start = compose.dp(UiHelpers.dimension(2131166320, composer)), end = compose.dp(UiHelpers.dimension(2131166320, composer)), bottom = compose.dp(UiHelpers.dimension(2131166320, composer))).fillMaxWidth(1.0f)
                        val detail = detailState.value as String
                        val captionStyle = AppTextStyles.caption
                        TextComposable.text(
                            detail, detailModifier, bodyColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                            null, captionStyle, composer, 384, 12582912, 130040,
                        )
                    }
                    // Closes whichever replace group the saved check opened, then the column node
                    // opened above it.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
