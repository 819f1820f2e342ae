/*
 * Renders one of five Compose UI bodies by driving the Composer API directly, and the integer
 * variant fixed at construction picks which body runs. The six constructor slots are untyped, and
 * invoke reinterprets them per variant: a CO2e-savings list with an info card and dialogs (0), a
 * badges screen with a detail sheet and info sheets (1), a filter-chip row (2), notice cards (3),
 * and a payment-method picker for any other value. A caller must fill the slots with objects of
 * exactly the types the chosen variant casts to, or invoke fails with ClassCastException. It then
 * calls the instance with a scope, a Composer and a changed-bits Int. Layout nodes and groups are
 * opened and closed by hand, so start/end pairs must stay balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize

import A7.F_2
import D1.k
import E9.e_2
import G7.U_2
import Gd.v_2
import M0.j3_2
import kotlin.Function3 as n_2
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.Composer as r_2
import kotlinx.coroutines.CoroutineScope as x_2
import androidx.compose.ui.unit.Density as c_2
import app.order.ui2.g_2
import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.o_2
import badgedata.BadgeDetails
import badgedata.BadgesUiState
import badges.BadgesViewModel
import badgesui.BadgesComposables
import badgesui.BadgesInfoType
import cards.InfoCards
import co2e.Co2eScreenState
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.google.android.gms.internal.measurement.D1_2
import app.experiment.usesMiles
import errors.ErrorDialogs
import filters.FilterChips
import k1.T_2
import notices.NoticeCards
import notices.NoticesViewModel
import p0.h_2
import p0.l_2
import p0.p_2
import payment.PaymentMethodRows
import r0.y_2
import sheet.SheetConfig
import theme.AppColors
import theme.AppTypography

// Several composable lambda bodies merged into one class; [variant] selects the body that runs.
class SheetContentLambda(
    @JvmField val density: Any?,
    @JvmField val sheetConfig: Any?,
    @JvmField val payload: Any?,
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val onDismiss: Any?,
    @JvmField val variant: Int,
) : n_2 {

    /**
     * Builds the payment-method picker, which the else branch of invoke runs. The arguments are
     * forwarded by name, so onDismiss and callback swap position relative to the primary
     * constructor. payload carries the saved methods and state carries the other methods.
     */
    constructor(
        density: c_2,
        sheetConfig: SheetConfig,
        payload: ArrayList<*>,
        onDismiss: Function0<*>,
        callback: Function1<*, *>,
        state: ArrayList<*>,
    ) : this(density, sheetConfig, payload, callback, state, onDismiss, 4)

    /**
     * Builds the notices variant 3. Each argument lands in the primary slot of the same name, so
     * invoke later reads the first action from onDismiss and the second action from density.
     */
    constructor(
        onDismiss: Function0<*>,
        density: Function0<*>,
        sheetConfig: NoticesViewModel,
        payload: Function1<*, *>,
        state: Y0_2<Any?>,
        callback: Y0_2<Any?>,
    ) : this(density, sheetConfig, payload, callback, state, onDismiss, 3)

    /**
     * Runs the body selected by variant. Only variants 0 and 1 read scope, where it supplies the
     * padding values. Every variant except 2 casts changedArg to Int; variant 2 never tests it and
     * so never skips.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Fields are copied to locals once, and each branch then casts them to the types it
        // expects.
        val modifier = androidx.compose.ui.Modifier
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // rememberedValue returns Composer.Empty for a slot that was never written, so each
        // identity test against empty marks a first composition. Values stored without another key
        // are built once and reused on every later pass.
        val empty = androidx.compose.runtime.Composer.Empty
        val stateInstance = state
        val callbackInstance = callback
        val onDismissInstance = onDismiss
        val payloadInstance = payload
        val sheetConfigInstance = sheetConfig
        val densityInstance = density

        when (variant) {
            0 -> {
                // Variant 0 slots: density holds the nullable savings response, sheetConfig the
                // screen state, payload an optional error, callback the dialog flag, state the
                // loading flag and onDismiss the error-dialog dismiss action.
                val response = densityInstance as Co2eSavedResponse?
                val screenState = sheetConfigInstance as Co2eScreenState?
                val genericErrors = payloadInstance as GenericErrors?
                val showDialog = callbackInstance as Z_2<Any?>
                val isLoading = stateInstance as Y0_2<Any?>
                val onErrorDismiss = onDismissInstance as Function0<Unit>?
                val values = scope as p0.e0_2
                val composer = composerArg as r_2
                var changed = changedArg as Int
                // If the caller has not already reported bits 1 and 2 for the scope, they are
                // computed here: 4 means the padding values changed, 2 means they match. For
                // example, changedArg 0 with the same values as the previous pass becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(values)) 4 else 2)
                }

                // The body runs unless (changed and 0x13) equals 18, for example scope-unchanged 2
                // together with bit 16, and shouldExecute allows the skip. On a skip,
                // skipToGroupEnd keeps the previously emitted output.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The list area fills the screen on the background colour, inset by the
                    // scope's padding values.
                    val listModifier = p0.d_2.g(
                        modifier.background(compose.color(AppColors.background), T_2.a).padding(values).fillMaxWidth(1.0f).fillMaxHeight(1.0f)
                    )
                    // The content lambda is rebuilt only when response or screenState compares
                    // unequal to the previous pass. Otherwise the stored instance is reused, so
                    // a.a_2.f receives the same object again.
                    val changedContent = composer.changed(response) or composer.changed(screenState)
                    var content = composer.rememberedValue()
                    if (changedContent || content === empty) {
                        content = b_2(0, response, screenState)
                        composer.updateRememberedValue(content)
                    }
                    // a.a_2.f receives the list modifier and the remembered content lambda; the
                    // other arguments are left null or false.
                    a.a_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 510)

                    // A null response leaves the overlay out. The two branches use different group
                    // keys so their slots never mix, and the single endReplaceGroup after the if
                    // closes whichever was opened.
                    if (response == null) {
                        composer.startReplaceGroup(-152216567)
                    } else {
                        composer.startReplaceGroup(-152216566)
                        // Opens a box node over d_2.c with TopStart alignment. The same sequence
                        // repeats for every node here: startReusableNode, create on insertion or
                        // reuse otherwise, write measure policy, locals, key hash and modifier
                        // through the k setters, and later endNode.
                        val fillMaxSize = d_2.c
                        val boxPolicy = l_2.d(androidx.compose.ui.Alignment.TopStart, false)
                        val boxKey = composer.compositeKeyHashCode
                        // Folds the 64-bit compositeKeyHashCode into an Int by XOR-ing the high
                        // half into the low half. For example, 0x0000000100000002 becomes
                        // 0x00000003, which is 3.
                        val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = composer.materialize(fillMaxSize)
                        val constructor = k.b
                        // createNode runs only while the composer is inserting; on recomposition,
                        // useNode moves onto the node already in place.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = k.f
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                        val setLocals = k.e
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
                        val setHash = k.g
                        // The hash setter runs only on insertion or when the stored value differs,
                        // so an unchanged recomposition doesn't rewrite it.
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                        }
                        val setModifier = k.d
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxModifier, setModifier)

                        // The column is full-width, sized to its content and aligned BottomCenter,
                        // so the info card sits at the bottom of the box.
                        val columnModifier = boxScope.a(modifier.fillMaxWidth(1.0f).wrapContentHeight(), androidx.compose.ui.Alignment.BottomCenter)
                        // The column's measure policy comes from p_2.a with h_2.c and Start
                        // alignment.
                        val columnPolicy = p_2.a(h_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                        val columnKey = composer.compositeKeyHashCode
                        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                        val columnLocals = composer.currentCompositionLocalMap
                        val materializedColumn = composer.materialize(columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedColumn, setModifier)

                        val title = g_2.a0(2132017762, composer)
                        val text: String
                        // The branch is picked by usesMiles(). Each side opens its own group and
                        // closes it with p(false) before leaving.
                        if (usesMiles()) {
                            composer.startReplaceGroup(1139882771)
                            // The pattern is formatted with the saved value times 2.2046, and
                            // toInt truncates toward zero: a value of 10 gives 22.046 and displays
                            // as 22. String.format uses the default locale.
                            val pattern = g_2.a0(2132017758, composer)
                            // kilograms to pounds
                            text = String.format(pattern, (response.co2eSavedValue * 2.2046).toInt())
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1140126586)
                            // This branch formats co2eSavedValue unconverted, using a different
                            // pattern.
                            val pattern = g_2.a0(2132017757, composer)
                            text = String.format(pattern, response.co2eSavedValue)
                            composer.endReplaceGroup()
                        }
                        // The card is the column's only child. The two endNode calls close the
                        // column first and then the box, in reverse order of opening.
                        InfoCards.infoCard(2131231148, title, text, composer, 6)
                        composer.endNode()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()

                    // The dialog flag must hold a non-null Boolean or the cast throws. The dismiss
                    // lambda is stored without keys, so it keeps the showDialog instance captured
                    // on its first composition.
                    if (showDialog.value as Boolean) {
                        composer.startReplaceGroup(-151208508)
                        var onDialogDismiss = composer.rememberedValue()
                        if (onDialogDismiss === empty) {
                            onDialogDismiss = A8.i_2(showDialog, 1)
                            composer.updateRememberedValue(onDialogDismiss)
                        }
                        // D1_2.b receives only the dismiss lambda.
                        D1_2.b(onDialogDismiss as Function0<Unit>, composer, 6)
                    } else {
                        composer.startReplaceGroup(-160776410)
                    }
                    composer.endReplaceGroup()

                    // While loading, j3_2.R receives the group key; the not-loading side opens and
                    // closes its empty group directly.
                    if (isLoading.value as Boolean) {
                        j3_2.R(-151118174, 0, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(-160776410)
                        composer.endReplaceGroup()
                    }

                    // The error dialog exists only while genericErrors is non-null. onErrorDismiss
                    // is passed through as given and may be null.
                    if (genericErrors == null) {
                        composer.startReplaceGroup(-151064700)
                    } else {
                        composer.startReplaceGroup(-151064699)
                        ErrorDialogs.errorDialog(genericErrors, onErrorDismiss, null, composer, 0, 4)
                    }
                    composer.endReplaceGroup()
                } else {
                    // Skipped: the body's previous output stays in place unchanged.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // Variant 1 slots: density holds the BadgesViewModel, sheetConfig the UI state,
                // payload the selected-badge int state, callback and onDismiss the info and
                // web-sheet flags, and state an optional open callback.
                val viewModel = densityInstance as BadgesViewModel
                val uiState = sheetConfigInstance as BadgesUiState?
                val selectedBadge = payloadInstance as androidx.compose.runtime.MutableIntState
                val showInfo = callbackInstance as Z_2<Any?>
                val onOpen = stateInstance as Function1<Any?, Unit>?
                val showWebInfo = onDismissInstance as Z_2<Any?>
                val values = scope as p0.e0_2
                val composer = composerArg as r_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(values)) 4 else 2)
                }

                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Two nested columns are built here. The outer one fills the screen on the
                    // alternate background; the inner one has no modifier and holds only the
                    // badges list. The effect, detail sheet and dialogs follow inside the outer
                    // column after the inner one closes.
                    val screenModifier = p0.d_2.g(
                        modifier.background(compose.color(AppColors.backgroundAlt), T_2.a).padding(values).fillMaxWidth(1.0f).fillMaxHeight(1.0f)
                    )
                    val arrangement = h_2.c
                    val alignment = androidx.compose.ui.Alignment.Start
                    val outerPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val outerKey = composer.compositeKeyHashCode
                    val outerHash = (outerKey xor (outerKey ushr 32)).toInt()
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materialize(screenModifier)
                    val constructor = k.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = k.f
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = k.e
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerLocals, setLocals)
                    val setHash = k.g
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setHash)
                    }
                    val setModifier = k.d
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerModifier, setModifier)

                    val innerPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val innerKey = composer.compositeKeyHashCode
                    val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerModifier = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerHash, composer, innerHash, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerModifier, setModifier)

                    // Resolves a second BadgesViewModel from the current view-model store owner.
                    // The groups open as -1442454590, 1890788296 and 1729797275; two close right
                    // after resolution and the third after badgesContent, and those counts must
                    // stay matched.
                    composer.startReplaceGroup(-1442454590)
                    composer.startReplaceableGroup(1890788296)
                    val owner = s3.a_2.a(composer)
                    // With no owner in scope, composition throws IllegalStateException rather than
                    // falling back.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                    }
                    val koinScope = yd.f_2.n(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Creation extras come from the owner when it is an o_2; otherwise r3.a_2.b is
                    // used.
                    val extras = if (owner is o_2) owner.defaultViewModelCreationExtras else r3.a_2.b
                    val resolved = v_2.O(BadgesViewModel::class.java, owner, koinScope, extras, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    // The list runs on this resolved instance, while the effect, detail sheet and
                    // titles below use the viewModel from the density slot. The code does not
                    // require these to be the same object.
                    val contentViewModel = resolved as BadgesViewModel

                    // Both list callbacks are stored without keys, so they keep the selectedBadge
                    // and showInfo instances from their first composition.
                    var onSelect = composer.rememberedValue()
                    if (onSelect === empty) {
                        onSelect = e_2(selectedBadge, 4)
                        composer.updateRememberedValue(onSelect)
                    }
                    val onSelectAction = onSelect as Function1<Any?, Unit>
                    var onInfo = composer.rememberedValue()
                    if (onInfo === empty) {
                        onInfo = M9.m_2(showInfo, 21)
                        composer.updateRememberedValue(onInfo)
                    }
                    // badgesContent receives the nullable uiState together with the resolved view
                    // model and both callbacks.
                    BadgesComposables.badgesContent(null, uiState, contentViewModel, onSelectAction, onInfo as Function0<Unit>, composer, 27648)
                    composer.endReplaceGroup()
                    // This endNode closes the inner column only; the outer column stays open for
                    // the content that follows.
                    composer.endNode()

                    // The selected value is read before the effect and passed to launchedEffect
                    // with it. The effect body is rebuilt only when viewModel compares unequal.
                    val selectedId = selectedBadge.h()
                    val changedViewModel = composer.changed(viewModel)
                    var effect = composer.rememberedValue()
                    if (changedViewModel || effect === empty) {
                        effect = F_2(viewModel, selectedBadge, null, 21)
                        composer.updateRememberedValue(effect)
                    }
                    app.compose.snapshot.ComposeUtils.launchedEffect(composer, selectedId, effect as Function2<Any?, Any?, Any?>)

                    // Details are collected from viewModel.badgeDetails on each pass. The sheet
                    // appears only when details exist and their id equals the current selection,
                    // so details left over from another badge are not shown.
                    val details = app.compose.snapshot.ComposeUtils.collectAsState(viewModel.badgeDetails, composer, 0).value as BadgeDetails?
                    if (details == null) {
                        composer.startReplaceGroup(2052304973)
                    } else {
                        composer.startReplaceGroup(2052304974)
                        if (details.id == selectedBadge.h()) {
                            composer.startReplaceGroup(-1565020325)
                            // The close action is stored once. Open is rebuilt when the onOpen
                            // instance changes, and share and dismiss are rebuilt when viewModel
                            // changes.
                            var onClose = composer.rememberedValue()
                            if (onClose === empty) {
                                onClose = K7.b_2(selectedBadge, 10)
                                composer.updateRememberedValue(onClose)
                            }
                            val onCloseAction = onClose as Function0<Unit>
                            val changedOpen = composer.changedInstance(onOpen)
                            var openAction = composer.rememberedValue()
                            if (changedOpen || openAction === empty) {
                                // onOpen may be null and is wrapped regardless; E9.n_2 receives it
                                // as given.
                                openAction = E9.n_2(9, onOpen)
                                composer.updateRememberedValue(openAction)
                            }
                            val onOpenAction = openAction as Function1<Any?, Unit>
                            val changedShare = composer.changed(viewModel)
                            var shareAction = composer.rememberedValue()
                            if (changedShare || shareAction === empty) {
                                shareAction = U_2(viewModel, 21)
                                composer.updateRememberedValue(shareAction)
                            }
                            val onShareAction = shareAction as Function1<Any?, Unit>
                            val changedDismiss = composer.changed(viewModel)
                            var dismissAction = composer.rememberedValue()
                            if (changedDismiss || dismissAction === empty) {
                                dismissAction = K7.b_2(viewModel, 9)
                                composer.updateRememberedValue(dismissAction)
                            }
                            BadgesComposables.badgeDetailsSheet(null, details, onCloseAction, onOpenAction, onShareAction, dismissAction as Function0<Unit>, composer, 384)
                        } else {
                            composer.startReplaceGroup(-1569151943)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()

                    // The info dialog builds its title from the Context consumed from
                    // LocalContext. Its confirm and dismiss lambdas both come from M9.m_2 over
                    // showInfo, with different int arguments.
                    if (showInfo.value as Boolean) {
                        composer.startReplaceGroup(2053036450)
                        val infoType = BadgesInfoType.BADGES
                        val title = viewModel.getTitle(app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalContext) as Context)
                        var onConfirm = composer.rememberedValue()
                        if (onConfirm === empty) {
                            onConfirm = M9.m_2(showInfo, 17)
                            composer.updateRememberedValue(onConfirm)
                        }
                        val onConfirmAction = onConfirm as Function0<Unit>
                        var onInfoDismiss = composer.rememberedValue()
                        if (onInfoDismiss === empty) {
                            onInfoDismiss = M9.m_2(showInfo, 18)
                            composer.updateRememberedValue(onInfoDismiss)
                        }
                        BadgesComposables.badgesInfoDialog(null, infoType, title, onConfirmAction, onInfoDismiss as Function0<Unit>, composer, 27696)
                    } else {
                        // The empty side uses the same group key as the web-sheet's empty side
                        // further down.
                        composer.startReplaceGroup(2048229621)
                    }
                    composer.endReplaceGroup()

                    if (showWebInfo.value as Boolean) {
                        composer.startReplaceGroup(2053493607)
                        val title = viewModel.getTitle(app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalContext) as Context)
                        // A null userBadgesUrl is passed on as an empty string. getUser() is
                        // called again on each pass while the sheet is visible.
                        val userBadgesUrl = viewModel.repository.getUser().userBadgesUrl
                        val url = userBadgesUrl ?: ""
                        var onWebClose = composer.rememberedValue()
                        if (onWebClose === empty) {
                            onWebClose = M9.m_2(showWebInfo, 20)
                            composer.updateRememberedValue(onWebClose)
                        }
                        // The web-sheet close lambda is stored once and keeps the first
                        // showWebInfo instance.
                        BadgesComposables.badgesWebSheet(null, title, url, onWebClose as Function0<Unit>, composer, 3072)
                    } else {
                        composer.startReplaceGroup(2048229621)
                    }
                    composer.endReplaceGroup()
                    // Closes the outer column opened at the start of this variant.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                // Variant 2 slots: chip items, a coroutine scope, a key-to-index map, the list
                // state, the selected-value state and the selected-index state. This body has no
                // skip test and recomposes on every invocation.
                val items = densityInstance as List<Any?>?
                val coroutineScope = sheetConfigInstance as x_2?
                val indexByKey = payloadInstance as Map<Any?, Any?>?
                val listState = callbackInstance as y_2?
                val selected = stateInstance as Y0_2<Any?>
                val selectedIndex = onDismissInstance as androidx.compose.runtime.MutableIntState?
                val composer = composerArg as r_2

                // The selection must be a String or null; any other type makes the cast throw.
                val selectedValue = selected.value as String?
                val changedSelection = composer.changed(coroutineScope) or composer.changed(indexByKey) or composer.changedInstance(listState)
                // The select lambda is rebuilt when the scope or the map compares unequal, or when
                // the list state is a different instance. selectedIndex is captured but is not a
                // key, so a new selectedIndex on its own keeps the old lambda.
                var onSelect = composer.rememberedValue()
                if (changedSelection || onSelect === empty) {
                    val select = A6.b_2(15, coroutineScope, indexByKey, listState, selectedIndex)
                    composer.updateRememberedValue(select)
                    onSelect = select
                }
                // filterChipRow receives the items list unchanged, null included.
                FilterChips.filterChipRow(items, selectedValue, onSelect as Function1<Any?, Unit>, composer, 0)
            }

            3 -> {
                // Besides the two actions, this variant reads the NoticesViewModel from
                // sheetConfig, the event callback from payload, and the two visibility states from
                // state and callback.
                val firstAction = onDismissInstance as Function0<Unit>?
                val secondAction = densityInstance as Function0<Unit>?
                val noticesViewModel = sheetConfigInstance as NoticesViewModel?
                val onEvent = payloadInstance as Function1<Any?, Unit>?
                val firstVisible = stateInstance as Y0_2<Any?>
                val secondVisible = callbackInstance as Y0_2<Any?>
                val composer = composerArg as r_2
                val changed = changedArg as Int

                // Only the bits in mask 0x11 are tested, and no scope comparison runs, because
                // this body never reads scope.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // When both flags are false, only an empty group is emitted. If either flag is
                    // true, both values go to noticeCards.
                    if (!(firstVisible.value as Boolean) && !(secondVisible.value as Boolean)) {
                        composer.startReplaceGroup(-2083706527)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2075618131)
                        val isFirstVisible = firstVisible.value as Boolean
                        val isSecondVisible = secondVisible.value as Boolean
                        // Both click lambdas come from notices.q_2 over the same view model and
                        // callback, differing only in the final 0 or 1. Each is rebuilt when
                        // either input changes.
                        val changedFirst = composer.changed(noticesViewModel) or composer.changedInstance(onEvent)
                        var firstClick = composer.rememberedValue()
                        if (changedFirst || firstClick === empty) {
                            firstClick = notices.q_2(noticesViewModel, onEvent, 0)
                            composer.updateRememberedValue(firstClick)
                        }
                        val onFirstClick = firstClick as Function0<Unit>
                        val changedSecond = composer.changed(noticesViewModel) or composer.changedInstance(onEvent)
                        var secondClick = composer.rememberedValue()
                        if (changedSecond || secondClick === empty) {
                            secondClick = notices.q_2(noticesViewModel, onEvent, 1)
                            composer.updateRememberedValue(secondClick)
                        }
                        // noticeCards receives both optional actions exactly as they were stored,
                        // nulls included.
                        NoticeCards.noticeCards(
                            isFirstVisible,
                            isSecondVisible,
                            firstAction,
                            secondAction,
                            onFirstClick,
                            secondClick as Function0<Unit>,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Reached for variant 4 and for any value not matched above.
                val sheetDensity = densityInstance as c_2
                val config = sheetConfigInstance as SheetConfig
                val savedMethods = payloadInstance as ArrayList<PaymentMethods>
                val onClose = onDismissInstance as Function0<Unit>?
                val onSelect = callbackInstance as Function1<Any?, Unit>?
                val otherMethods = stateInstance as ArrayList<PaymentMethods>
                val composer = composerArg as r_2
                val changed = changedArg as Int
                val alignment = androidx.compose.ui.Alignment.Start

                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The bottom padding is derived from config.bottomInset through
                    // sheetDensity.N. The start and end padding is a fixed 16 through compose.dp.
                    val bottomPadding = sheetDensity.N(config.bottomInset)
                    val horizontalPadding = 16f
                    val base = androidx.compose.ui.Modifier
                    val paddedModifier = base.padding(start = compose.dp(horizontalPadding), end = compose.dp(horizontalPadding), bottom = compose.dp(bottomPadding))
                    val arrangement = h_2.c
                    val columnPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val columnKey = composer.compositeKeyHashCode
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(paddedModifier)
                    val constructor = k.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = k.f
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = k.e
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                    val setHash = k.g
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = k.d
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnModifier, setModifier)

                    // The header is a 16 spacer followed by a full-width box that holds the title
                    // and the close icon.
                    app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(horizontalPadding)))
                    val rowModifier = base.fillMaxWidth(1.0f)
                    val boxPolicy = l_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val boxKey = composer.compositeKeyHashCode
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxModifier, setModifier)

                    // The title is aligned at androidx.compose.ui.Alignment.Center and the close icon at androidx.compose.ui.Alignment.CenterEnd within the
                    // same full-width box.
                    val titleModifier = boxScope.a(base, androidx.compose.ui.Alignment.Center)
                    // In the same box, the title is drawn with AppTypography.title and the primary
                    // text colour.
                    val title = g_2.a0(2132017686, composer)
                    val titleStyle = AppTypography.title
                    app.ui.wrappers.TextComposable.text(title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384,
                        12582912, 131064)
                    val closeModifier = boxScope.a(base, androidx.compose.ui.Alignment.CenterEnd).padding(horizontal = compose.dp(horizontalPadding))
                    val role = L1.h_2(0)
                    // The click lambda is rebuilt when the onClose instance changes. A null
                    // onClose is still wrapped by sa.a_2 and made clickable.
                    val changedClose = composer.changedInstance(onClose)
                    var onCloseClick = composer.rememberedValue()
                    if (changedClose || onCloseClick === empty) {
                        onCloseClick = sa.a_2(5, onClose)
                        composer.updateRememberedValue(onCloseClick)
                    }
                    // role is derived from L1.h_2(0) and applied to the clickable modifier.
                    val clickableModifier = closeModifier.clickable(role = role, onClick = (onCloseClick as Function0<Unit>) as () -> Unit)
                    // The icon's content description comes from g_2.a0. The endNode that follows
                    // closes the header box.
                    I.p_2.e(app.compose.ComposeResources.painterResource(2131231861, 6, composer), g_2.a0(2132019985, composer), clickableModifier, null, null, 0.0f, null, composer,
                        0, 120)
                    composer.endNode()

                    // The saved-methods section, including its leading 24 gap, is emitted only
                    // when savedMethods has at least one item.
                    if (!savedMethods.isEmpty()) {
                        composer.startReplaceGroup(-1912488843)
                        app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(24f)))
                        val savedPolicy = p_2.a(arrangement, alignment, composer, 0)
                        val savedKey = composer.compositeKeyHashCode
                        val savedHash = (savedKey xor (savedKey ushr 32)).toInt()
                        val savedLocals = composer.currentCompositionLocalMap
                        val savedModifier = composer.materialize(base)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, savedPolicy, setMeasurePolicy)
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, savedLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != savedHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(savedHash, composer, savedHash, setHash)
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, savedModifier, setModifier)
                        composer.startReplaceGroup(-30995032)
                        // Each row is wrapped in 8 spacers, so the first row starts 8 down and
                        // consecutive rows are 16 apart.
                        for (methods in savedMethods) {
                            val spacing = 8f
                            app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                            PaymentMethodRows.paymentMethodRow(methods, onSelect, composer, 0)
                            app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                        }
                        // This branch calls j3_2.S in place of the explicit endReplaceGroup and
                        // endNode calls used elsewhere. Its last flag is false here and true after
                        // the second loop.
                        j3_2.S(composer, false, true, false)
                    } else {
                        composer.startReplaceGroup(-1915546342)
                        composer.endReplaceGroup()
                    }

                    val sectionSpacing = 24f
                    // a_2.k receives the 24 section spacing and the composer, and returns the
                    // subtitle text for the second section.
                    val subtitle = org.bouncycastle.jcajce.provider.digest.a_2.k(base, sectionSpacing, composer, 2132019344, composer)
                    val subtitleStyle = AppTypography.subtitle
                    app.ui.wrappers.TextComposable.text(subtitle, null, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384,
                        12582912, 131066)
                    // The second section is always emitted, so an empty otherMethods still shows
                    // the subtitle with no rows beneath it.
                    val otherPolicy = p_2.a(h_2.c, alignment, composer, 0)
                    val otherKey = composer.compositeKeyHashCode
                    val otherHash = (otherKey xor (otherKey ushr 32)).toInt()
                    val otherLocals = composer.currentCompositionLocalMap
                    val otherModifier = composer.materialize(base)
                    val otherConstructor = k.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(otherConstructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, otherPolicy, k.f)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, otherLocals, k.e)
                    val setOtherHash = k.g
                    if (composer.inserting || composer.rememberedValue() != otherHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(otherHash, composer, otherHash, setOtherHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, otherModifier, k.d)
                    // Rows use the same 8 spacer layout as the saved section, and onSelect is
                    // shared by both lists.
                    composer.startReplaceGroup(1409530503)
                    for (methods in otherMethods) {
                        val spacing = 8f
                        app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                        PaymentMethodRows.paymentMethodRow(methods, onSelect, composer, 0)
                        app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                    }
                    j3_2.S(composer, false, true, true)
                    // A final 24 spacer closes the sheet's content.
                    app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(sectionSpacing)))
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit, since all output is written into the composer.
        return Unit
    }
}
