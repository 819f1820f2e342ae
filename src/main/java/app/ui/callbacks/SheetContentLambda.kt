package app.ui.callbacks

import A7.F_2
import D1.k
import E9.e_2
import G7.U_2
import Gd.v_2
import M0.j3_2
import M0.n4_2
import kotlin.Function3 as n_2
import Q0.Y0_2
import Q0.Z_2
import Q0.m_2
import Q0.r_2
import kotlinx.coroutines.CoroutineScope as x_2
import a2.c_2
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
import compose.layout.modifiers.q_2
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
     * Fixes variant 4. The argument order differs from the primary constructor: onDismiss comes
     * before callback here, and each is still routed to its own field.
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
     * Fixes variant 3. density receives the second Function0 and sheetConfig the NoticesViewModel.
     * state and callback are both Y0_2 holders, read as the first and second visibility flags.
     */
    constructor(
        onDismiss: Function0<*>,
        density: Function0<*>,
        sheetConfig: NoticesViewModel,
        payload: Function1<*, *>,
        state: Y0_2,
        callback: Y0_2,
    ) : this(density, sheetConfig, payload, callback, state, onDismiss, 3)

    /**
     * Each variant downcasts the fields to its own types, so a field of the wrong type throws
     * ClassCastException here. A null in a field cast to a non-null type also throws. The call
     * always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val modifier = q_2.b
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val empty = m_2.a
        val stateInstance = state
        val callbackInstance = callback
        val onDismissInstance = onDismiss
        val payloadInstance = payload
        val sheetConfigInstance = sheetConfig
        val densityInstance = density

        // Variants 0 to 3 each have their own body. Any other value, including the 4 set by the
        // first secondary constructor, runs the payment-method sheet in the else branch.
        when (variant) {
            0 -> {
                val response = densityInstance as Co2eSavedResponse?
                val screenState = sheetConfigInstance as Co2eScreenState?
                val genericErrors = payloadInstance as GenericErrors?
                val showDialog = callbackInstance as Z_2
                val isLoading = stateInstance as Y0_2
                val onErrorDismiss = onDismissInstance as Function0<Unit>?
                val values = scope as p0.e0_2
                val composer = composerArg as r_2
                var changed = changedArg as Int
                // Bits 1 and 2 (mask 6) hold the state of the scope parameter. When both are zero,
                // the state is filled in from composer.f: 4 if it returns true, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(values)) 4 else 2)
                }

                // Only bits 0, 1 and 4 (mask 0x13 = 19) are tested. The second argument is false
                // only when they equal exactly 18, for example changed = 0b10010. Otherwise it is
                // true.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val listModifier = p0.d_2.g(
                        d_2.c(
                            d_2.d(
                                androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.a_2.b(modifier, AppColors.background, T_2.a),
                                    values
                                ),
                                1.0f
                            ), 1.0f
                        )
                    )
                    // The list content lambda is rebuilt only when response or screenState
                    // changes, or when the slot still holds the empty marker. Otherwise the stored
                    // one is reused.
                    val changedContent = composer.h(response) or composer.h(screenState)
                    var content = composer.K()
                    if (changedContent || content === empty) {
                        content = b_2(0, response, screenState)
                        composer.h0(content)
                    }
                    a.a_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 510)

                    // The two group keys differ by one, so the null and non-null cases stay
                    // separate groups. Both branches are closed by the shared p(false) after the
                    // if/else.
                    if (response == null) {
                        composer.W(-152216567)
                    } else {
                        composer.W(-152216566)
                        val fillMaxSize = d_2.c
                        val boxPolicy = l_2.d(d1.d_2.a, false)
                        val boxKey = composer.T
                        // This folds the 64-bit key into an Int the same way Long.hashCode does.
                        // For example, key 0x0000000100000002 gives 0x1 xor 0x2 = 3.
                        val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                        val boxLocals = composer.l()
                        val boxModifier = d1.a_2.c(composer, fillMaxSize)
                        val constructor = k.b
                        composer.a0()
                        // A new node is created via k(constructor) only when S is set. Otherwise
                        // k0() is called instead.
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.k0()
                        }
                        val setMeasurePolicy = k.f
                        Q0.b_2.A(composer, boxPolicy, setMeasurePolicy)
                        val setLocals = k.e
                        Q0.b_2.A(composer, boxLocals, setLocals)
                        val setHash = k.g
                        // The hash is written only when S is set or the stored value differs from
                        // boxHash, which avoids redundant writes on later passes.
                        if (composer.S || composer.K() != boxHash) {
                            B0.c_2.F(boxHash, composer, boxHash, setHash)
                        }
                        val setModifier = k.d
                        Q0.b_2.A(composer, boxModifier, setModifier)

                        // The column fills the box width and is aligned inside it via boxScope.a,
                        // so it must be built after the box's node setup above.
                        val columnModifier = boxScope.a(d_2.t(d_2.d(modifier, 1.0f), 3), d1.d_2.h)
                        val columnPolicy = p_2.a(h_2.c, d1.d_2.m, composer, 0)
                        val columnKey = composer.T
                        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                        val columnLocals = composer.l()
                        val materializedColumn = d1.a_2.c(composer, columnModifier)
                        composer.a0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.k0()
                        }
                        Q0.b_2.A(composer, columnPolicy, setMeasurePolicy)
                        Q0.b_2.A(composer, columnLocals, setLocals)
                        if (composer.S || composer.K() != columnHash) {
                            B0.c_2.F(columnHash, composer, columnHash, setHash)
                        }
                        Q0.b_2.A(composer, materializedColumn, setModifier)

                        val title = g_2.a0(2132017762, composer)
                        val text: String
                        // The branch is picked by D1_2.H(). Each side opens its own group and
                        // closes it with p(false) before leaving.
                        if (D1_2.H()) {
                            composer.W(1139882771)
                            // Multiplying by 2.2046 turns kilograms into pounds, and toInt
                            // truncates the result. For example, 10 kg gives 22.046, shown as 22.
                            val pattern = g_2.a0(2132017758, composer)
                            // kilograms to pounds
                            text = String.format(pattern, (response.co2eSavedValue * 2.2046).toInt())
                            composer.p(false)
                        } else {
                            composer.W(1140126586)
                            val pattern = g_2.a0(2132017757, composer)
                            // The raw co2eSavedValue is formatted unconverted in this branch.
                            text = String.format(pattern, response.co2eSavedValue)
                            composer.p(false)
                        }
                        InfoCards.infoCard(2131231148, title, text, composer, 6)
                        // These two p(true) calls pair with the two a0 node starts above, closing
                        // the column first and then the box.
                        composer.p(true)
                        composer.p(true)
                    }
                    composer.p(false)

                    if (showDialog.value as Boolean) {
                        composer.W(-151208508)
                        // The dismiss lambda has no key, so it is built once and captures the same
                        // showDialog holder for the life of this slot.
                        var onDialogDismiss = composer.K()
                        if (onDialogDismiss === empty) {
                            onDialogDismiss = A8.i_2(showDialog, 1)
                            composer.h0(onDialogDismiss)
                        }
                        D1_2.b(onDialogDismiss as Function0<Unit>, composer, 6)
                    } else {
                        composer.W(-160776410)
                    }
                    composer.p(false)

                    // A loading value of false still opens and closes an empty group, so the group
                    // structure matches the true case.
                    if (isLoading.value as Boolean) {
                        j3_2.R(-151118174, 0, composer, composer, false)
                    } else {
                        composer.W(-160776410)
                        composer.p(false)
                    }

                    // An error dialog appears only when genericErrors is non-null. onErrorDismiss
                    // may be null and is passed through as-is.
                    if (genericErrors == null) {
                        composer.W(-151064700)
                    } else {
                        composer.W(-151064699)
                        ErrorDialogs.errorDialog(genericErrors, onErrorDismiss, null, composer, 0, 4)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }

            1 -> {
                val viewModel = densityInstance as BadgesViewModel
                val uiState = sheetConfigInstance as BadgesUiState?
                val selectedBadge = payloadInstance as Q0.e0_2
                val showInfo = callbackInstance as Z_2
                val onOpen = stateInstance as Function1<Any?, Unit>?
                val showWebInfo = onDismissInstance as Z_2
                val values = scope as p0.e0_2
                val composer = composerArg as r_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(values)) 4 else 2)
                }

                // This is the same mask-and-compare check as variant 0: only the exact value 18 on
                // bits 0, 1 and 4 gives false.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val screenModifier = p0.d_2.g(
                        d_2.c(
                            d_2.d(
                                androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.a_2.b(modifier, AppColors.backgroundAlt, T_2.a),
                                    values
                                ),
                                1.0f
                            ), 1.0f
                        )
                    )
                    val arrangement = h_2.c
                    val alignment = d1.d_2.m
                    val outerPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val outerKey = composer.T
                    val outerHash = (outerKey xor (outerKey ushr 32)).toInt()
                    val outerLocals = composer.l()
                    val outerModifier = d1.a_2.c(composer, screenModifier)
                    val constructor = k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = k.f
                    Q0.b_2.A(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = k.e
                    Q0.b_2.A(composer, outerLocals, setLocals)
                    val setHash = k.g
                    if (composer.S || composer.K() != outerHash) {
                        B0.c_2.F(outerHash, composer, outerHash, setHash)
                    }
                    val setModifier = k.d
                    Q0.b_2.A(composer, outerModifier, setModifier)

                    // A second column is nested directly inside the first with the same
                    // arrangement and alignment. It uses the plain modifier, so only the outer one
                    // carries background, padding and fill.
                    val innerPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val innerKey = composer.T
                    val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.l()
                    val innerModifier = d1.a_2.c(composer, modifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, innerPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, innerLocals, setLocals)
                    if (composer.S || composer.K() != innerHash) {
                        B0.c_2.F(innerHash, composer, innerHash, setHash)
                    }
                    Q0.b_2.A(composer, innerModifier, setModifier)

                    composer.W(-1442454590)
                    composer.X(1890788296)
                    val owner = s3.a_2.a(composer)
                    // Resolution needs a ViewModelStoreOwner. Without one, this throws instead of
                    // building badgesContent.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                    }
                    val koinScope = yd.f_2.n(owner, composer)
                    composer.X(1729797275)
                    // Owners of type o_2 supply their own default creation extras, and all others
                    // get r3.a_2.b.
                    val extras = if (owner is o_2) owner.defaultViewModelCreationExtras else r3.a_2.b
                    val resolved = v_2.O(BadgesViewModel::class.java, owner, koinScope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    // The resolved instance is passed only to badgesContent. The details sheet,
                    // the effect, the share and dismiss actions, the titles and the URL all use
                    // the viewModel field.
                    val contentViewModel = resolved as BadgesViewModel

                    // onSelect and onInfo have no keys, so each is built once and keeps the
                    // holders it captured first.
                    var onSelect = composer.K()
                    if (onSelect === empty) {
                        onSelect = e_2(selectedBadge, 4)
                        composer.h0(onSelect)
                    }
                    val onSelectAction = onSelect as Function1<Any?, Unit>
                    var onInfo = composer.K()
                    if (onInfo === empty) {
                        onInfo = M9.m_2(showInfo, 21)
                        composer.h0(onInfo)
                    }
                    BadgesComposables.badgesContent(null, uiState, contentViewModel, onSelectAction, onInfo as Function0<Unit>, composer, 27648)
                    composer.p(false)
                    composer.p(true)

                    // The effect is keyed on the current selected id. Its block is rebuilt only
                    // when viewModel changes or the slot holds the empty marker.
                    val selectedId = selectedBadge.h()
                    val changedViewModel = composer.h(viewModel)
                    var effect = composer.K()
                    if (changedViewModel || effect === empty) {
                        effect = F_2(viewModel, selectedBadge, null, 21)
                        composer.h0(effect)
                    }
                    Q0.b_2.f(composer, selectedId, effect as Function2<Any?, Any?, Any?>)

                    val details = Q0.b_2.m(viewModel.badgeDetails, composer, 0).value as BadgeDetails?
                    if (details == null) {
                        composer.W(2052304973)
                    } else {
                        composer.W(2052304974)
                        // Details are shown only when their id matches the current selection, so
                        // details loaded for another badge produce an empty group.
                        if (details.id == selectedBadge.h()) {
                            composer.W(-1565020325)
                            var onClose = composer.K()
                            if (onClose === empty) {
                                onClose = K7.b_2(selectedBadge, 10)
                                composer.h0(onClose)
                            }
                            val onCloseAction = onClose as Function0<Unit>
                            // openAction is keyed on onOpen, while the share and dismiss actions
                            // are keyed on viewModel.
                            val changedOpen = composer.f(onOpen)
                            var openAction = composer.K()
                            if (changedOpen || openAction === empty) {
                                openAction = E9.n_2(9, onOpen)
                                composer.h0(openAction)
                            }
                            val onOpenAction = openAction as Function1<Any?, Unit>
                            val changedShare = composer.h(viewModel)
                            var shareAction = composer.K()
                            if (changedShare || shareAction === empty) {
                                shareAction = U_2(viewModel, 21)
                                composer.h0(shareAction)
                            }
                            val onShareAction = shareAction as Function1<Any?, Unit>
                            val changedDismiss = composer.h(viewModel)
                            var dismissAction = composer.K()
                            if (changedDismiss || dismissAction === empty) {
                                dismissAction = K7.b_2(viewModel, 9)
                                composer.h0(dismissAction)
                            }
                            BadgesComposables.badgeDetailsSheet(null, details, onCloseAction, onOpenAction, onShareAction, dismissAction as Function0<Unit>, composer, 384)
                        } else {
                            composer.W(-1569151943)
                        }
                        composer.p(false)
                    }
                    composer.p(false)

                    // The info dialog's confirm and dismiss lambdas are separate unkeyed slots
                    // over the same showInfo holder, built with different integer arguments.
                    if (showInfo.value as Boolean) {
                        composer.W(2053036450)
                        val infoType = BadgesInfoType.BADGES
                        val title = viewModel.getTitle(composer.j(AndroidCompositionLocals_androidKt.b) as Context)
                        var onConfirm = composer.K()
                        if (onConfirm === empty) {
                            onConfirm = M9.m_2(showInfo, 17)
                            composer.h0(onConfirm)
                        }
                        val onConfirmAction = onConfirm as Function0<Unit>
                        var onInfoDismiss = composer.K()
                        if (onInfoDismiss === empty) {
                            onInfoDismiss = M9.m_2(showInfo, 18)
                            composer.h0(onInfoDismiss)
                        }
                        BadgesComposables.badgesInfoDialog(null, infoType, title, onConfirmAction, onInfoDismiss as Function0<Unit>, composer, 27696)
                    } else {
                        // The hidden branches of both dialogs open a group with the same key, and
                        // each is closed by the p(false) that follows it.
                        composer.W(2048229621)
                    }
                    composer.p(false)

                    if (showWebInfo.value as Boolean) {
                        composer.W(2053493607)
                        val title = viewModel.getTitle(composer.j(AndroidCompositionLocals_androidKt.b) as Context)
                        // The user is read from the repository each time this branch composes
                        // while showWebInfo is true.
                        val userBadgesUrl = viewModel.repository.getUser().userBadgesUrl
                        // A null badges URL is replaced, so badgesWebSheet always receives a
                        // non-null String.
                        val url = userBadgesUrl ?: ""
                        var onWebClose = composer.K()
                        if (onWebClose === empty) {
                            onWebClose = M9.m_2(showWebInfo, 20)
                            composer.h0(onWebClose)
                        }
                        BadgesComposables.badgesWebSheet(null, title, url, onWebClose as Function0<Unit>, composer, 3072)
                    } else {
                        composer.W(2048229621)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }

            2 -> {
                val items = densityInstance as List<Any?>?
                val coroutineScope = sheetConfigInstance as x_2?
                val indexByKey = payloadInstance as Map<Any?, Any?>?
                val listState = callbackInstance as y_2?
                val selected = stateInstance as Y0_2
                val selectedIndex = onDismissInstance as Q0.e0_2?
                val composer = composerArg as r_2

                // This body has no changed-bit check and runs on every invocation. The selected
                // value may be null.
                val selectedValue = selected.value as String?
                val changedSelection = composer.h(coroutineScope) or composer.h(indexByKey) or composer.f(listState)
                var onSelect = composer.K()
                if (changedSelection || onSelect === empty) {
                    val select = A6.b_2(15, coroutineScope, indexByKey, listState, selectedIndex)
                    composer.h0(select)
                    onSelect = select
                }
                FilterChips.filterChipRow(items, selectedValue, onSelect as Function1<Any?, Unit>, composer, 0)
            }

            3 -> {
                val firstAction = onDismissInstance as Function0<Unit>?
                val secondAction = densityInstance as Function0<Unit>?
                val noticesViewModel = sheetConfigInstance as NoticesViewModel?
                val onEvent = payloadInstance as Function1<Any?, Unit>?
                val firstVisible = stateInstance as Y0_2
                val secondVisible = callbackInstance as Y0_2
                val composer = composerArg as r_2
                val changed = changedArg as Int

                // Only bits 0 and 4 (mask 0x11) are tested, and the second argument is false only
                // when they equal 16.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // When neither flag is true, an empty group is emitted. Otherwise both flags
                    // are passed on, so one card may still be hidden.
                    if (!(firstVisible.value as Boolean) && !(secondVisible.value as Boolean)) {
                        composer.W(-2083706527)
                        composer.p(false)
                    } else {
                        composer.W(-2075618131)
                        val isFirstVisible = firstVisible.value as Boolean
                        val isSecondVisible = secondVisible.value as Boolean
                        // Both click lambdas are keyed on noticesViewModel and onEvent. They
                        // differ only in the index passed to notices.q_2: 0 for the first and 1
                        // for the second.
                        val changedFirst = composer.h(noticesViewModel) or composer.f(onEvent)
                        var firstClick = composer.K()
                        if (changedFirst || firstClick === empty) {
                            firstClick = notices.q_2(noticesViewModel, onEvent, 0)
                            composer.h0(firstClick)
                        }
                        val onFirstClick = firstClick as Function0<Unit>
                        val changedSecond = composer.h(noticesViewModel) or composer.f(onEvent)
                        var secondClick = composer.K()
                        if (changedSecond || secondClick === empty) {
                            secondClick = notices.q_2(noticesViewModel, onEvent, 1)
                            composer.h0(secondClick)
                        }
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
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
            }

            else -> {
                val sheetDensity = densityInstance as c_2
                val config = sheetConfigInstance as SheetConfig
                val savedMethods = payloadInstance as ArrayList<PaymentMethods>
                val onClose = onDismissInstance as Function0<Unit>?
                val onSelect = callbackInstance as Function1<Any?, Unit>?
                val otherMethods = stateInstance as ArrayList<PaymentMethods>
                val composer = composerArg as r_2
                val changed = changedArg as Int
                val alignment = d1.d_2.m

                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The bottom padding comes from config.bottomInset through sheetDensity.N. The
                    // horizontal padding is 16 on both sides, with no top padding.
                    val bottomPadding = sheetDensity.N(config.bottomInset)
                    val horizontalPadding = 16f
                    val base = q_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.q(base, horizontalPadding, 0.0f, horizontalPadding, bottomPadding, 2)
                    val arrangement = h_2.c
                    val columnPolicy = p_2.a(arrangement, alignment, composer, 0)
                    val columnKey = composer.T
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.l()
                    val columnModifier = d1.a_2.c(composer, paddedModifier)
                    val constructor = k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = k.f
                    Q0.b_2.A(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = k.e
                    Q0.b_2.A(composer, columnLocals, setLocals)
                    val setHash = k.g
                    if (composer.S || composer.K() != columnHash) {
                        B0.c_2.F(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = k.d
                    Q0.b_2.A(composer, columnModifier, setModifier)

                    // The spacer at the top has the same size as the horizontal padding.
                    p0.d_2.b(composer, d_2.m(base, horizontalPadding))
                    val rowModifier = d_2.d(base, 1.0f)
                    val boxPolicy = l_2.d(d1.d_2.a, false)
                    val boxKey = composer.T
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.l()
                    val boxModifier = d1.a_2.c(composer, rowModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, boxPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, boxLocals, setLocals)
                    if (composer.S || composer.K() != boxHash) {
                        B0.c_2.F(boxHash, composer, boxHash, setHash)
                    }
                    Q0.b_2.A(composer, boxModifier, setModifier)

                    // The title is aligned at d1.d_2.e and the close icon at d1.d_2.f within the
                    // same full-width box.
                    val titleModifier = boxScope.a(base, d1.d_2.e)
                    val title = g_2.a0(2132017686, composer)
                    val titleStyle = AppTypography.title
                    n4_2.b(title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384,
                        12582912, 131064)
                    val closeModifier = androidx.compose.foundation.layout.a_2.o(boxScope.a(base, d1.d_2.f), horizontalPadding, 0.0f, 2)
                    val role = L1.h_2(0)
                    // The click lambda is rebuilt when onClose changes. onClose may be null.
                    val changedClose = composer.f(onClose)
                    var onCloseClick = composer.K()
                    if (changedClose || onCloseClick === empty) {
                        onCloseClick = sa.a_2(5, onClose)
                        composer.h0(onCloseClick)
                    }
                    val clickableModifier = androidx.compose.foundation.d_2.b(closeModifier, false, null, role, onCloseClick as Function0<Unit>, 11)
                    I.p_2.e(a.a_2.M(2131231861, 6, composer), g_2.a0(2132019985, composer), clickableModifier, null, null, 0.0f, null, composer,
                        0, 120)
                    // This closes the header box. Both payment sections below are direct children
                    // of the outer column.
                    composer.p(true)

                    // The saved section, including its 24 spacer, is emitted only when the list is
                    // non-empty. An empty list leaves an empty group.
                    if (!savedMethods.isEmpty()) {
                        composer.W(-1912488843)
                        p0.d_2.b(composer, d_2.m(base, 24f))
                        val savedPolicy = p_2.a(arrangement, alignment, composer, 0)
                        val savedKey = composer.T
                        val savedHash = (savedKey xor (savedKey ushr 32)).toInt()
                        val savedLocals = composer.l()
                        val savedModifier = d1.a_2.c(composer, base)
                        composer.a0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.k0()
                        }
                        Q0.b_2.A(composer, savedPolicy, setMeasurePolicy)
                        Q0.b_2.A(composer, savedLocals, setLocals)
                        if (composer.S || composer.K() != savedHash) {
                            B0.c_2.F(savedHash, composer, savedHash, setHash)
                        }
                        Q0.b_2.A(composer, savedModifier, setModifier)
                        composer.W(-30995032)
                        // Each row has an 8 spacer above and below it, so consecutive rows are 16
                        // apart. For example, three rows add 8 + 16 + 16 + 8 = 48.
                        for (methods in savedMethods) {
                            val spacing = 8f
                            p0.d_2.b(composer, d_2.m(base, spacing))
                            PaymentMethodRows.paymentMethodRow(methods, onSelect, composer, 0)
                            p0.d_2.b(composer, d_2.m(base, spacing))
                        }
                        j3_2.S(composer, false, true, false)
                    } else {
                        composer.W(-1915546342)
                        composer.p(false)
                    }

                    // The same 24 is used as the gap before the subtitle and as the trailing
                    // spacer at the bottom.
                    val sectionSpacing = 24f
                    val subtitle = org.bouncycastle.jcajce.provider.digest.a_2.k(base, sectionSpacing, composer, 2132019344, composer)
                    val subtitleStyle = AppTypography.subtitle
                    n4_2.b(subtitle, null, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384,
                        12582912, 131066)
                    val otherPolicy = p_2.a(h_2.c, alignment, composer, 0)
                    val otherKey = composer.T
                    val otherHash = (otherKey xor (otherKey ushr 32)).toInt()
                    val otherLocals = composer.l()
                    val otherModifier = d1.a_2.c(composer, base)
                    val otherConstructor = k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(otherConstructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, otherPolicy, k.f)
                    Q0.b_2.A(composer, otherLocals, k.e)
                    val setOtherHash = k.g
                    if (composer.S || composer.K() != otherHash) {
                        B0.c_2.F(otherHash, composer, otherHash, setOtherHash)
                    }
                    Q0.b_2.A(composer, otherModifier, k.d)
                    composer.W(1409530503)
                    // The other-methods section is always emitted, so its subtitle shows even when
                    // otherMethods is empty.
                    for (methods in otherMethods) {
                        val spacing = 8f
                        p0.d_2.b(composer, d_2.m(base, spacing))
                        PaymentMethodRows.paymentMethodRow(methods, onSelect, composer, 0)
                        p0.d_2.b(composer, d_2.m(base, spacing))
                    }
                    j3_2.S(composer, false, true, true)
                    // The trailing 24 spacer sits after the inner column has closed, at the bottom
                    // of the outer column.
                    p0.d_2.b(composer, d_2.m(base, sectionSpacing))
                } else {
                    composer.Q()
                }
            }
        }
        return Unit
    }
}
