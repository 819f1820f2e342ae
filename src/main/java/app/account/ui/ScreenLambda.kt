/*
 * Renders one of several screen bodies from a single lambda class, chosen by the integer kind and
 * fed by four captured values plus the composer passed in as p3. Each branch casts the captures to
 * the types it expects, then builds its callbacks and stores them in the composer's remembered
 * slots, rebuilding one only when changed or changedInstance reports a new input or the slot is
 * still empty. The callbacks then go to a screen-level composable. Branches that switch between
 * alternatives wrap each one in startGroup/endGroup with its own key, so the slot layout stays
 * aligned between recompositions. The secondary constructors fix kind and place their arguments
 * into the capture slots in the order each branch reads them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.account.ui

import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import android.app.Activity
import android.net.Uri
import app.dispatch2.ActionDispatcher
import app.activity.ActivityAction
import app.checkout.DeliveryOptionsViewModel
import lambdas.ComposableLambdas
import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.FlowStates
import app.compose.snapshot.MutableValueState
import androidx.compose.runtime.Composer as SlotComposer
import app.compose.snapshot.StateLambda
import app.dispatch2.FunctionCallback
import app.dispatch2.NavigationAction
import app.dispatch2.TripleCallback
import app.feature.FeatureAction
import app.feature.FeatureViewModel
import app.feature.ui.FeatureScreens
import app.hero.HeroSections
import app.invitation.ui.InvitationScreens
import app.launch.LaunchAction
import app.media.MediaAction
import app.media.MediaViewModel
import app.media.preview.MediaPreview
import app.navigate.NavigateAction
import app.navigation.ScreenNavigator
import app.orderview.surprisebag.InvitationContent
import app.orderview.surprisebag.InvitationDoneEvent
import app.orderview.surprisebag.InvitationEmpty
import app.orderview.surprisebag.InvitationEvent
import app.orderview.surprisebag.InvitationLoading
import app.result.ResultLauncher
import app.screen.ScreenViewModel
import app.screen.ui.ScreenContents
import app.ui.animation.Transitions
import app.ui.back.BackHandlers
import app.ui.body.BodyContent
import app.ui.callbacks.CallbackLambda
import app.seltaria.StateToggleLambda
import app.ui.errors.ErrorDialogs
import app.ui.events.EventCallback
import app.ui.lambdas.ComposableLambda
import app.ui.material.ComposeErrors
import app.ui.material.ScaffoldLayout
import app.ui.overlay.OverlayContent
import app.ui.overlay.StateSetter
import app.ui.scaffold.TopBarContent
import app.ui.sections.SectionRows
import app.ui.sections.SectionsState
import app.ui.state.ClickLambda
import app.ui.state.ScreenController
import theme.AppColors
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.RewardId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.google.android.gms.internal.measurement.f2_2
import rewards.RewardSheets
import specialrewards.RewardCallback
import specialrewards.RewardSelectionAction
import specialrewards.RewardStatus

/**
 * Composable content for several screens, selected by [kind].
 */
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedFourth: Any?
) : ComposableLambda {

    /**
     * Places first, second and third into capturedFirst, capturedSecond and capturedThird, and
     * navigator into capturedFourth, for whatever kind the caller passes; branches 0, 2, 5, 7 and
     * 8 all read a navigator-typed value from capturedFourth.
     */
    constructor(first: Any?, navigator: ScreenNavigator?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third, navigator)
    /**
     * Fixes kind to 9, which reaches the else branch, and stores onBack, activity, viewModel and
     * navigator in the first through fourth slots, matching that branch's casts.
     */
    constructor(onBack: Function0<*>?, viewModel: FeatureViewModel?, navigator: ScreenNavigator?, activity: Activity?) : this(9, onBack, activity, viewModel, navigator)
    /**
     * Fixes kind to 6 and reorders the arguments so the view model lands in capturedFirst and the
     * navigator in capturedFourth, as branch 6 expects.
     */
    constructor(navigator: ScreenNavigator?, viewModel: ScreenViewModel?, selectionState: ComposeState<*>?, dialogState: MutableValueState<*>?) : this(6, viewModel, selectionState, dialogState, navigator)

    /**
     * p1 is never read. p2 carries a per-call value in branches 1, 3, 4 and 7, p3 is always the
     * composer, and p4 holds change flags only in branches 3 and 4. If kind does not match the
     * captured types, the first cast in a branch throws ClassCastException. The method always
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Callbacks are cached in the composer and rebuilt only when their inputs change.
        val empty = androidx.compose.runtime.Composer.Empty
        // Any kind other than 0 through 8, including 9, runs the else branch.
        when (kind) {
            0 -> {
                // Kind 0 expects an account view model, an activity, a delivery view model and a
                // navigator, in that slot order.
                val accountViewModel = capturedFirst as AccountDetailsViewModel
                val context = capturedSecond as Activity
                val deliveryViewModel = capturedThird as DeliveryOptionsViewModel
                val navigator = capturedFourth as ScreenNavigator
                val composer = p3 as SlotComposer

                // Each rememberedValue call reads the next slot in the current group, so these six
                // blocks must keep their order. Adding, removing or reordering one would hand
                // every later block another callback's cached value.
                val contextChanged = composer.changedInstance(context)
                var navigation = composer.rememberedValue()
                if (contextChanged || navigation === empty) {
                    navigation = NavigationAction(context, 7)
                    composer.updateRememberedValue(navigation)
                }
                // Each changed or changedInstance call keeps its own comparison slot, so context
                // is checked again here even though it was just compared above.
                val dispatchChanged = composer.changedInstance(context) or composer.changedInstance(accountViewModel)
                var dispatchAction = composer.rememberedValue()
                if (dispatchChanged || dispatchAction === empty) {
                    dispatchAction = ActionDispatcher(15, context, accountViewModel)
                    composer.updateRememberedValue(dispatchAction)
                }
                val navigateToChanged = composer.changedInstance(context)
                var navigateTo = composer.rememberedValue()
                if (navigateToChanged || navigateTo === empty) {
                    navigateTo = ProfileNavigationCallback(context, 1)
                    composer.updateRememberedValue(navigateTo)
                }
                val navigateToLoginChanged = composer.changedInstance(context)
                var navigateToLogin = composer.rememberedValue()
                if (navigateToLoginChanged || navigateToLogin === empty) {
                    navigateToLogin = ProfileNavigationCallback(context, 2)
                    composer.updateRememberedValue(navigateToLogin)
                }
                // This is the only callback in this branch that does not depend on the activity;
                // it is rebuilt when either the delivery view model or the navigator instance
                // changes.
                val itemActionChanged = composer.changedInstance(deliveryViewModel) or composer.changedInstance(navigator)
                var itemAction = composer.rememberedValue()
                if (itemActionChanged || itemAction === empty) {
                    itemAction = ActionDispatcher(16, deliveryViewModel, navigator)
                    composer.updateRememberedValue(itemAction)
                }
                val navigateBackChanged = composer.changedInstance(context)
                var navigateBack = composer.rememberedValue()
                if (navigateBackChanged || navigateBack === empty) {
                    navigateBack = ProfileNavigationCallback(context, 0)
                    composer.updateRememberedValue(navigateBack)
                }

                // Remembered slots are untyped, so each cached callback is cast back to the
                // function arity the callee takes; a slot holding the wrong object throws here.
                f2_2.b(
                    accountViewModel, navigation as Function0<*>, dispatchAction as Function1<*, *>,
                    navigateTo as Function1<*, *>, navigateToLogin as Function1<*, *>,
                    itemAction as Function1<*, *>, navigateBack as Function1<*, *>, composer, 0
                )
            }

            1 -> {
                val onSubmit = capturedFirst as Function0<*>
                val onContinue = capturedSecond as Function0<*>
                val errors = capturedThird as AllergensInfo?
                val onUpdate = capturedFourth as Function1<*, *>
                // p2 is the current invitation state. Four states are recognised by equality with
                // their singleton values, and each one gets its own group key.
                val invitationState = p2 as InvitationEvent
                val composer = p3 as SlotComposer

                if (invitationState == InvitationContent) {
                    composer.startGroup(1889257727)
                    InvitationScreens.showCheckoutAllergensSection(onSubmit, onContinue, errors, onUpdate, composer, 0)
                    composer.endGroup(false)
                } else if (invitationState == InvitationLoading) {
                    composer.startGroup(1889266301)
                    InvitationScreens.showAnimatedVisibilityHost(0, composer)
                    composer.endGroup(false)
                } else if (invitationState == InvitationEmpty) {
                    composer.startGroup(1889267805)
                    InvitationScreens.showEmptyPlaceholder(0, composer)
                    composer.endGroup(false)
                } else {
                    // Any state other than the four known ones aborts composition with the
                    // throwable built by ComposeErrors.invalidState.
                    if (invitationState != InvitationDoneEvent) {
                        throw ComposeErrors.invalidState(1889256264, composer, false)
                    }
                    // The done state opens and closes an empty group to keep the slot structure
                    // consistent, then calls onContinue directly during composition, so it runs on
                    // every composition of this branch while the state stays done.
                    composer.startGroup(1889268991)
                    composer.endGroup(false)
                    onContinue.invoke()
                }
            }

            2 -> {
                // The same capture serves as the sheet visibility state for both the body and the
                // overlay below; its value must be a non-null Boolean because of the cast at the
                // overlay call.
                val sheetVisible: ComposeState<*> = capturedFirst as MutableValueState<*>
                val navigator = capturedFourth as ScreenNavigator
                val topBarState = capturedSecond as MutableValueState<*>
                val controller = capturedThird as ScreenController
                val composer = p3 as SlotComposer

                val background = AppColors.screenBackground
                // The top bar and body are wrapped by rememberComposableLambda with fixed keys, so
                // their lambda instances persist across recompositions while the navigator,
                // top-bar state and controller they capture are refreshed.
                ScaffoldLayout.scaffold(
                    null, null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1390699527, TopBarContent(20, navigator, topBarState), composer),
                    null, null, 0, 0L, background, null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(1039153347, BodyContent(controller, navigator, sheetVisible, 7), composer),
                    composer, 817889664, 379
                )
                // Reading sheetVisible.value here during composition subscribes this branch to the
                // state, so flipping it recomposes and toggles the overlay with the paired enter
                // and exit transitions.
                androidx.compose.animation.b_2.e(
                    sheetVisible.value as Boolean, null, Transitions.enterTransition(null, 3), Transitions.exitTransition(null, 3),
                    null, app.compose.snapshot.ComposeUtils.rememberComposableLambda(296282124, OverlayContent(9, controller, sheetVisible), composer),
                    composer, 200064, 18
                )
            }

            3 -> {
                val sectionsState = capturedFirst as SectionsState
                val onItemClick = capturedSecond as Function1<*, *>
                val onActionClick = capturedThird as Function1<*, *>
                val onMoreClick = capturedFourth as Function1<*, *>
                // p2 is the row index inside sectionsState.content.rows, and p4 holds the caller's
                // change flags, with the index's two bits at mask 0x30.
                val index = p2 as Int
                val composer = p3 as SlotComposer
                var changed = p4 as Int

                // When the caller left the index bits at 0, they are filled from the composer: 32
                // if the index differs from the last composition, 16 if it is the same.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // The first argument is false only when changed and 0x91 equals 0x90. For example,
                // changed = 0x90 gives 0x90 and may skip, while changed = 0x20 (index changed)
                // gives 0 and always executes. Skipping jumps to the group end without touching
                // the slots inside.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val spacing: Int
                    // The first row gets spacing 6 and every later row gets 24; each value has its
                    // own group key so the two paths keep separate slots.
                    if (index == 0) {
                        composer.startGroup(1382774967)
                        spacing = 6
                    } else {
                        composer.startGroup(1382874198)
                        spacing = 24
                    }
                    org.bouncycastle.jcajce.provider.digest.a_2.v(modifier, spacing, composer, false)
                    // The index must be within rows; an index at or past rows.size throws
                    // IndexOutOfBoundsException.
                    val list = sectionsState.content.rows[index] as List<*>
                    val itemClickChanged = composer.changed(onItemClick)
                    var itemClick = composer.rememberedValue()
                    if (itemClickChanged || itemClick === empty) {
                        itemClick = FunctionCallback(15, onItemClick)
                        composer.updateRememberedValue(itemClick)
                    }
                    val actionClickChanged = composer.changed(onActionClick)
                    var actionClick = composer.rememberedValue()
                    if (actionClickChanged || actionClick === empty) {
                        actionClick = EventCallback(4, onActionClick)
                        composer.updateRememberedValue(actionClick)
                    }
                    val moreClickChanged = composer.changed(onMoreClick)
                    var moreClick = composer.rememberedValue()
                    if (moreClickChanged || moreClick === empty) {
                        moreClick = EventCallback(5, onMoreClick)
                        composer.updateRememberedValue(moreClick)
                    }
                    SectionRows.row(list, itemClick as Function1<*, *>, actionClick as Function1<*, *>, moreClick as Function1<*, *>, composer, 0)
                    // Only the last row, where index equals rows.size - 1, makes an extra call
                    // with 16. With three rows that is index 2; every other index opens and closes
                    // an empty group instead.
                    if (index == sectionsState.content.rows.size - 1) {
                        composer.startGroup(1383416822)
                        org.bouncycastle.jcajce.provider.digest.a_2.v(modifier, 16, composer, false)
                    } else {
                        composer.startGroup(1378919125)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val mediaViewModel = capturedFirst as MediaViewModel
                val uriLauncher = capturedSecond as ResultLauncher
                val captureUri = capturedThird as Uri?
                val pickerLauncher = capturedFourth as ResultLauncher
                // p2 is the currently selected media uri; null shows the picker and non-null shows
                // the preview.
                val selectedUri = p2 as Uri?
                val composer = p3 as SlotComposer
                val changed = p4 as Int

                if (selectedUri != null) {
                    composer.startGroup(-1688358587)
                    val viewModelChanged = composer.changedInstance(mediaViewModel)
                    var onRemove = composer.rememberedValue()
                    if (viewModelChanged || onRemove === empty) {
                        onRemove = MediaAction(mediaViewModel, 6)
                        composer.updateRememberedValue(onRemove)
                    }
                    // The uri's change bits sit at mask 0x70 of p4. Shifting right by 3 and
                    // masking with 0xe moves them into the first-parameter position, so changed =
                    // 0x20 passes 0x4.
                    MediaPreview.showPreview(selectedUri, onRemove as Function0<*>, composer, (changed shr 3) and 0xe)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-1688205137)
                    // The launch callback captures both the launcher and the capture uri, so it is
                    // rebuilt when either instance changes, including a switch between null and a
                    // uri.
                    val launchChanged = composer.changedInstance(uriLauncher) or composer.changedInstance(captureUri)
                    var onLaunch = composer.rememberedValue()
                    if (launchChanged || onLaunch === empty) {
                        onLaunch = LaunchAction(23, uriLauncher, captureUri)
                        composer.updateRememberedValue(onLaunch)
                    }
                    val pickerChanged = composer.changedInstance(pickerLauncher)
                    var onPick = composer.rememberedValue()
                    if (pickerChanged || onPick === empty) {
                        onPick = CallbackLambda(pickerLauncher, 13)
                        composer.updateRememberedValue(onPick)
                    }
                    MediaPreview.showPicker(onLaunch as Function0<*>, onPick as Function0<*>, composer, 0)
                    composer.endGroup(false)
                }
            }

            5 -> {
                val errorState = capturedFirst as ComposeState<*>
                val navigator = capturedFourth as ScreenNavigator
                val viewModel = capturedSecond as ScreenViewModel
                val onDismiss = capturedThird as Function0<*>
                val composer = p3 as SlotComposer

                // A null error still opens and closes its own empty group, so the two outcomes
                // keep distinct group keys and the dialog's slots are dropped cleanly when the
                // error clears.
                val error = errorState.value as GenericErrors?
                if (error == null) {
                    composer.startGroup(234645358)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(234645359)
                    // The dismiss callback closes over all three captures and is rebuilt if the
                    // navigator or view model instance, or the onDismiss value, changes.
                    val dismissChanged = composer.changedInstance(navigator) or composer.changedInstance(viewModel) or composer.changed(onDismiss)
                    var onErrorDismiss = composer.rememberedValue()
                    if (dismissChanged || onErrorDismiss === empty) {
                        onErrorDismiss = TripleCallback(navigator, viewModel, onDismiss, 24)
                        composer.updateRememberedValue(onErrorDismiss)
                    }
                    ErrorDialogs.showError(error, onErrorDismiss as Function0<*>, null, composer, 0, 4)
                    composer.endGroup(false)
                }
            }

            6 -> {
                val navigator = capturedFourth as ScreenNavigator
                val viewModel = capturedFirst as ScreenViewModel
                val selectionState = capturedSecond as ComposeState<*>
                val dialogState = capturedThird as MutableValueState<*>
                val composer = p3 as SlotComposer

                // The submit callback is keyed on the selection state object and the view model,
                // so a new state holder or view model yields a fresh callback.
                val submitChanged = composer.changed(selectionState) or composer.changedInstance(viewModel)
                var onSubmit = composer.rememberedValue()
                if (submitChanged || onSubmit === empty) {
                    onSubmit = StateLambda(16, selectionState, viewModel)
                    composer.updateRememberedValue(onSubmit)
                }
                // This slot has no key and is filled only once, so the dialogState captured at the
                // first composition stays in use even if a later composition passes a different
                // one.
                var onDialogChange = composer.rememberedValue()
                if (onDialogChange === empty) {
                    onDialogChange = StateSetter(dialogState, 24)
                    composer.updateRememberedValue(onDialogChange)
                }
                ScreenContents.showForm(navigator, viewModel, onSubmit as Function1<*, *>, onDialogChange as Function1<*, *>, composer, 3072)
            }

            7 -> {
                val heroComponent = capturedFirst as HeroComponentResponse
                val onItemClick = capturedSecond as Function1<*, *>
                val onFavouriteClick = capturedThird as Function1<*, *>
                val expandedState = capturedFourth as MutableValueState<*>
                // p2 decides between the carousel and the list layout when hero items are present.
                val showCarousel = p2 as Boolean
                val composer = p3 as SlotComposer

                val items: List<BasicItem>? = heroComponent.items
                // With no items the branch opens a group and places nothing in it; the group is
                // closed by the shared endGroup at the end of this branch.
                if (items == null) {
                    composer.startGroup(-509096144)
                } else {
                    composer.startGroup(-509096143)
                    // The carousel needs both the flag and at least three items. With showCarousel
                    // true and two items, the list is shown.
                    if (showCarousel && items.size >= 3) {
                        composer.startGroup(752305125)
                        // onExpand is remembered without keys, so it keeps toggling the
                        // expandedState captured at its first creation.
                        var onExpand = composer.rememberedValue()
                        if (onExpand === empty) {
                            onExpand = StateToggleLambda(expandedState, 21)
                            composer.updateRememberedValue(onExpand)
                        }
                        HeroSections.showCarousel(48, composer, items, onExpand as Function0<*>, onItemClick)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(752639522)
                        val favouriteChanged = composer.changed(onFavouriteClick)
                        var onFavourite = composer.rememberedValue()
                        if (favouriteChanged || onFavourite === empty) {
                            onFavourite = FunctionCallback(27, onFavouriteClick)
                            composer.updateRememberedValue(onFavourite)
                        }
                        HeroSections.showList(items, onFavourite as Function1<*, *>, onItemClick, composer, 0)
                        composer.endGroup(false)
                    }
                }
                // This closes the outer group opened for either the null-items or the items path,
                // so both paths end balanced.
                composer.endGroup(false)
            }

            8 -> {
                val specialRewardsActivity = capturedFirst as SpecialRewardsActivity
                val navigator = capturedFourth as ScreenNavigator
                val sessionState = capturedSecond as MutableValueState<Any?>
                val pendingState = capturedThird as MutableValueState<Any?>
                val composer = p3 as SlotComposer

                // The rewards response flow is collected as composable state, so each emitted
                // value recomposes this branch; null shows nothing.
                val state = FlowStates.collectState(specialRewardsActivity.viewModel.rewardsResponse, composer, 0).value as SpecialRewardsResponse?
                if (state == null) {
                    composer.startGroup(-1005516062)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-1005516061)

                    // Rewards still to be used
                    val specialRewards: Iterable<SpecialReward>? = state.specialRewards
                    // Status strings go through RewardStatus.valueOf, which throws
                    // IllegalArgumentException for a value that matches no constant, so one
                    // unknown status aborts this composition.
                    val reserved: List<SpecialReward>?
                    if (specialRewards != null) {
                        val filtered = ArrayList<SpecialReward>()
                        for (reward in specialRewards) {
                            // Only RESERVED and CLAIMED rewards are kept. For example, statuses
                            // RESERVED, EXPIRED, CLAIMED give a list of two.
                            if (RewardStatus.valueOf(reward.status) != RewardStatus.RESERVED
                                && RewardStatus.valueOf(reward.status) != RewardStatus.CLAIMED
                            ) {
                                continue
                            }
                            filtered.add(reward)
                        }
                        reserved = filtered
                    } else {
                        reserved = null
                    }

                    // Rewards already used or no longer valid
                    val specialRewards1: Iterable<SpecialReward>? = state.specialRewards
                    val expired: ArrayList<SpecialReward>?
                    if (specialRewards1 != null) {
                        expired = ArrayList()
                        for (reward in specialRewards1) {
                            // Only REDEEMED and EXPIRED rewards are kept here, so a reward with
                            // any other status falls in neither list.
                            if (RewardStatus.valueOf(reward.status) != RewardStatus.REDEEMED
                                && RewardStatus.valueOf(reward.status) != RewardStatus.EXPIRED
                            ) {
                                continue
                            }
                            expired.add(reward)
                        }
                    } else {
                        expired = null
                    }

                    // A reward id stored in the view model's saved state under this key asks for
                    // that reward to be preselected once.
                    val selectedId = specialRewardsActivity.viewModel.savedState.read("REMOTE_SELECTED_REWARD") as RewardId?
                    if (selectedId != null) {
                        // sessionState remembers the last id acted on. The lookup runs only when
                        // the saved id differs, and sessionState is updated even when no reward
                        // matches, so the same id is not searched again.
                        if ((sessionState.value as RewardId) != selectedId) {
                            val specialRewards2: Iterable<SpecialReward>? = state.specialRewards
                            val selectedList: ArrayList<SpecialReward>?
                            if (specialRewards2 != null) {
                                selectedList = ArrayList()
                                for (reward in specialRewards2) {
                                    if (reward.rewardId == selectedId) {
                                        selectedList.add(reward)
                                    }
                                }
                            } else {
                                selectedList = null
                            }
                            // When several rewards share the id, the first match becomes the
                            // selected reward. The refresh follows the assignment so it sees the
                            // new selection, and pendingState is then set to true.
                            if (selectedList != null && selectedList.isNotEmpty()) {
                                val viewModel = specialRewardsActivity.viewModel
                                viewModel.selectedReward = selectedList[0]
                                specialRewardsActivity.viewModel.refreshSelectedReward()
                                pendingState.value = true
                            }
                            sessionState.value = selectedId
                        }
                    }

                    // hasExpired is false both when the response has no reward list and when no
                    // reward is redeemed or expired.
                    val hasExpired = if (expired != null) !expired.isEmpty() else false

                    val itemSelectedChanged = composer.changedInstance(specialRewardsActivity)
                    var itemSelected = composer.rememberedValue()
                    if (itemSelectedChanged || itemSelected === empty) {
                        itemSelected = RewardCallback(specialRewardsActivity, 1)
                        composer.updateRememberedValue(itemSelected)
                    }
                    val openDialogChanged = composer.changedInstance(specialRewardsActivity)
                    var openDialog = composer.rememberedValue()
                    if (openDialogChanged || openDialog === empty) {
                        // The dialog callback captures pendingState but is keyed only on the
                        // activity instance, so it keeps the pendingState it was first built with.
                        openDialog = RewardSelectionAction(specialRewardsActivity, pendingState, 1)
                        composer.updateRememberedValue(openDialog)
                    }
                    val delegateChanged = composer.changedInstance(navigator)
                    var delegate = composer.rememberedValue()
                    if (delegateChanged || delegate === empty) {
                        delegate = NavigateAction(navigator, 27)
                        composer.updateRememberedValue(delegate)
                    }

                    // Only the reserved or claimed list is passed for display; for the other list,
                    // only whether it is non-empty is passed.
                    RewardSheets.showRewards(
                        reserved, hasExpired, itemSelected as Function0<*>, openDialog as Function1<*, *>,
                        delegate as Function0<*>, composer, 0
                    )

                    val viewModel = specialRewardsActivity.viewModel
                    // The count is taken from the nullable list size, so two reserved rewards send
                    // "2" and a missing list sends the string "null". The attribute is sent on
                    // every composition of this branch where the response is non-null.
                    val sizeStr = (reserved?.size).toString()
                    viewModel.analytics.trackAttribute(
                        TrackingScreen.SCREEN_SPECIAL_REWARDS_MAIN,
                        TrackingKey.COUNT_SPECIAL_REWARDS,
                        sizeStr
                    )
                    composer.endGroup(false)
                }
            }

            else -> {
                // The else branch reads the slots in the order set by the kind-9 constructor:
                // onBack, activity, view model, navigator.
                val dismissError = capturedFirst as Function0<*>
                val viewModel = capturedThird as FeatureViewModel
                val navigator = capturedFourth as ScreenNavigator
                val activity = capturedSecond as Activity
                val composer = p3 as SlotComposer

                // The back handler and the close action are built from the same dismissError
                // function but cached in separate slots with different selector values, each with
                // its own change check.
                val backChanged = composer.changed(dismissError)
                var onBackPressed = composer.rememberedValue()
                if (backChanged || onBackPressed === empty) {
                    onBackPressed = ClickLambda(13, dismissError)
                    composer.updateRememberedValue(onBackPressed)
                }
                BackHandlers.handleBack(0, 1, composer, onBackPressed as Function0<*>, false)
                val closeChanged = composer.changed(dismissError)
                var onClose = composer.rememberedValue()
                if (closeChanged || onClose === empty) {
                    onClose = ClickLambda(14, dismissError)
                    composer.updateRememberedValue(onClose)
                }
                // The select callback closes over both the view model and the navigator and is
                // rebuilt if either instance changes.
                val selectChanged = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
                var onSelect = composer.rememberedValue()
                if (selectChanged || onSelect === empty) {
                    onSelect = FeatureAction(viewModel, navigator, 0)
                    composer.updateRememberedValue(onSelect)
                }
                val navigateChanged = composer.changedInstance(navigator)
                var onNavigate = composer.rememberedValue()
                if (navigateChanged || onNavigate === empty) {
                    onNavigate = NavigateAction(navigator, 28)
                    composer.updateRememberedValue(onNavigate)
                }
                // The activity action is rebuilt whenever the activity or view model instance
                // changes, so it never holds a stale activity.
                val activityChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel)
                var onActivityAction = composer.rememberedValue()
                if (activityChanged || onActivityAction === empty) {
                    onActivityAction = ActivityAction(20, activity, viewModel)
                    composer.updateRememberedValue(onActivityAction)
                }
                FeatureScreens.show(
                    viewModel, onClose as Function0<*>, onSelect as Function1<*, *>,
                    onNavigate as Function0<*>, onActivityAction as Function1<*, *>, composer, 0
                )
            }
        }
        // Every branch renders through the composer as a side effect, so the lambda's result is
        // always Unit.
        return Unit
    }
}
