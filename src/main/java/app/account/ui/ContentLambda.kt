/*
 * Implements one four-argument function class whose switchId picks one of ten composable bodies: a
 * submit effect with an inflated binding, a badge thumbnail, a stepped cancel flow, a help
 * question row, a rating button, a charity sticky header, a rewards history, a voucher screen, a
 * voucher detail screen and charity checkout content. Each instance holds two captured values that
 * the chosen branch casts to its own types, so a switchId paired with the wrong captures throws at
 * invoke time. Most branches cache their callbacks in the composer's remembered slots and rebuild
 * them only when a captured instance they close over changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.account.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.actions.CheckoutCallback
import app.badges.ui.BadgeScreensKt
import app.binding.BindingUpdateAction
import app.callbacks.ForwardingCallback
import app.charity.checkout.CharityCheckoutScreens
import app.charity.item.CharityHeaderLambda
import app.charity.item.CharityItemContent
import app.checkout.DeliveryOptionsViewModel
import app.checkout.FlagToggleCoroutine
import app.checkout.ui.CheckoutAction
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.CheckoutEffect
import app.compose.helpers2.ComposeUiHelpers
import app.helpactions.QuestionClickAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpViewModel
import app.item.viewmodel.RatingAction
import app.item.viewmodel.RatingStateAction
import app.item.viewmodel.RatingViewModel
import app.order.ui2.OrderComponents
import app.orderdetails.OrderDetailsContent
import rewards.RewardSheets
import app.specialrewards.RewardSelectAction
import app.specialrewards.RewardsScreenAction
import app.specialrewards.SpecialRewardStatus
import app.state.StateUpdateAction
import app.steps.ContentStep
import app.steps.FinalStep
import app.steps.InitialStep
import app.steps.IntermediateStep
import app.ui.shared.SharedComposables
import app.voucher.ui.VoucherNavigationCallback
import vouchers.VoucherViewModel
import app.voucherdetails.VoucherDetailScreens
import app.vouchers.VoucherScreens
import com.app.tgtg.databinding.CheckoutAddressContainerBinding
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import android.view.LayoutInflater
import android.view.ViewGroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import x3.H_2

// Composable content lambdas; switchId selects which screen body is emitted.
class ContentLambda(
    private val switchId: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * p1 is never read; p3 is always the Composer, p4 is the change bitmask in the branches that
     * read it, and p2 carries an index, a step or a flag depending on the branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (switchId) {
            0 -> {
                val viewModel = firstCapture as DeliveryOptionsViewModel
                val navController = secondCapture as H_2
                val composer = p3 as Composer
                // The launch and navigation run in an effect keyed on isSubmitting, so they run
                // once each time it turns true.
                val isSubmitting = app.compose.snapshot.ComposeUtils.collectAsState(viewModel.isSubmitting, composer, 0).value as Boolean
                // The block closes over the isSubmitting value read in this composition, so it
                // does nothing while that value is false.
                val submitEffect: suspend CoroutineScope.() -> Unit = {
                    if (isSubmitting) {
                        viewModel.viewModelScope.launch(block = FlagToggleCoroutine(viewModel, null, 3))
                        navController.g()
                    }
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, isSubmitting, submitEffect as Function2<*, *, *>)
                // Remembered values are read back by position, so the two remember steps here must
                // keep their order across compositions; neither has a key, so each is created only
                // on the first composition and then reused.
                var inflater = composer.rememberedValue()
                if (inflater === Composer.Empty) {
                    inflater = BindingInflater
                    composer.updateRememberedValue(inflater)
                }
                var update = composer.rememberedValue()
                if (update === Composer.Empty) {
                    update = BindingUpdateAction(17)
                    composer.updateRememberedValue(update)
                }
                // Gets the remembered inflater and update action, so the same function instances
                // are passed on every recomposition.
                d2.l_2.a(
                    inflater as Function3<LayoutInflater, ViewGroup?, Boolean, CheckoutAddressContainerBinding>,
                    null,
                    update as Function1<*, *>,
                    composer,
                    390,
                    2
                )
            }
            1 -> {
                val large = firstCapture as BadgeCollection
                val onClick: (Badge) -> Unit = secondCapture as (Badge) -> Unit
                val idx = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // Bits 4 and 5 of changed describe idx; when the caller left them zero, they are
                // set to 32 if the composer reports idx as changed, otherwise to 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(idx)) 32 else 16
                }
                // The first argument is false only when bits 4 and 7 are set and bit 0 is clear:
                // changed 0x80 with an unchanged idx becomes 0x90, and 0x90 masked with 0x91 gives
                // 144, which lets the composer skip to the group end.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // idx must lie within large.badges; an index out of range throws.
                    val item = large.badges[idx]
                    val onClickChanged = composer.changed(onClick)
                    var callback = composer.rememberedValue()
                    // A different onClick instance rebuilds the forwarding callback, so the
                    // thumbnail gets the handler from the latest composition.
                    if (onClickChanged || callback === Composer.Empty) {
                        callback = ForwardingCallback(7, onClick)
                        composer.updateRememberedValue(callback)
                    }
                    BadgeScreensKt.BadgeThumbnail(null, item, callback as (Badge) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val onClick = firstCapture as () -> Unit
                val state = secondCapture as MutableState<*>
                val style = p2 as ContentStep
                val composer = p3 as Composer
                // Each step opens a group with its own key, so switching steps discards the
                // previous step's remembered actions instead of reading them from the same slots.
                if (style == InitialStep) {
                    composer.startReplaceGroup(1316418956)
                    var first = composer.rememberedValue()
                    if (first === Composer.Empty) {
                        // The two actions share the same state and differ only by the codes 22 and
                        // 23; both are remembered without keys, so they persist while this step
                        // stays shown.
                        first = StateUpdateAction(state, 22)
                        composer.updateRememberedValue(first)
                    }
                    val firstAction = first as () -> Unit
                    var second = composer.rememberedValue()
                    if (second === Composer.Empty) {
                        second = StateUpdateAction(state, 23)
                        composer.updateRememberedValue(second)
                    }
                    OrderDetailsContent.CancelAction(
                        null, null, firstAction, second as () -> Unit, onClick, composer, 3456
                    )
                    composer.endReplaceGroup()
                } else if (style == IntermediateStep) {
                    composer.startReplaceGroup(1316740085)
                    var action = composer.rememberedValue()
                    if (action === Composer.Empty) {
                        action = StateUpdateAction(state, 24)
                        composer.updateRememberedValue(action)
                    }
                    SharedComposables.ActionContent(null, action as () -> Unit, onClick, composer, 48)
                    composer.endReplaceGroup()
                } else {
                    // Any step other than the three handled ones opens and closes an empty group,
                    // keeping group starts and ends balanced, and then throws
                    // NoWhenBranchMatchedException.
                    if (style != FinalStep) {
                        composer.startReplaceGroup(-1620104301)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(1316992673)
                    OrderComponents.SimpleContent(null, onClick, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            3 -> {
                val desk = firstCapture as HelpDeskObject
                val vm = secondCapture as HelpViewModel
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // Same flag handling as the badge branch: 32 marks index as changed and 16 as
                // unchanged.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // The entry at index is cast to HelpDeskQuestion; a null title emits only an
                    // empty group, so no row appears for that question.
                    val title = (desk.listOfQuestions[index] as HelpDeskQuestion).titleTxt
                    if (title == null) {
                        composer.startReplaceGroup(-235049543)
                    } else {
                        composer.startReplaceGroup(-235049542)
                        val titleRes = title.toInt()
                        // The click action is rebuilt when vm or desk is a different instance, or
                        // when the index bits read exactly 32, meaning the composer saw a new
                        // index; the action closes over all three values.
                        val invalid = composer.changedInstance(vm) or
                            composer.changedInstance(desk) or
                            ((changed and 0x70) == 32)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = QuestionClickAction(vm, desk, index, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        OrderComponents.ItemSectionRow(titleRes, onClick as () -> Unit, composer, 0)
                    }
                    // Closes whichever of the two groups was opened above, so both the null and
                    // the non-null path stay balanced.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val viewModel = firstCapture as RatingViewModel
                val state = secondCapture as MutableState<*>
                val isEmpty = p2 as Boolean
                val composer = p3 as Composer
                val modifier = Modifier
                // The flag picks between a primary button wired to RatingAction and a secondary
                // button wired to RatingStateAction, each under its own group key, so their
                // remembered actions never share a slot.
                if (isEmpty) {
                    composer.startReplaceGroup(-1154721898)
                    val empty = app.compose.ComposeResources.stringResource(2132019628, composer)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // Rebuilt only when viewModel is a different instance.
                    if (viewModelChanged || onClick === Composer.Empty) {
                        onClick = RatingAction(viewModel, 18)
                        composer.updateRememberedValue(onClick)
                    }
                    ComposeUiHelpers.PrimaryButton(
                        modifier,
                        empty,
                        null,
                        null,
                        null,
                        false,
                        onClick as () -> Unit,
                        composer,
                        6,
                        0,
                        1020
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1154462087)
                    val positive = app.compose.ComposeResources.stringResource(2132019627, composer)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (viewModelChanged || onClick === Composer.Empty) {
                        // Keyed only on viewModel, so the state captured at the first build is
                        // kept for as long as the same viewModel instance stays in place.
                        onClick = RatingStateAction(viewModel, state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    ComposeUiHelpers.SecondaryButton(
                        modifier,
                        positive,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        onClick as () -> Unit,
                        composer,
                        6,
                        508
                    )
                    composer.endReplaceGroup()
                }
            }
            5 -> {
                val text = firstCapture as MutableState<*>
                val loggedItem = secondCapture as CharityItem
                val composer = p3 as Composer
                val changed = p4 as Int
                // The mask 0x81 covers bits 0 and 7 only; the first argument is false when bit 7
                // is set and bit 0 is clear, for example changed 0x80 masks to 128.
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    val textBind = CharityItemContent.bindState(text)
                    // The header content closes over loggedItem and is wrapped under the fixed key
                    // 919727529 before being passed to StickyHeader.
                    val blockContent = app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        919727529,
                        CharityHeaderLambda(loggedItem, 1),
                        composer
                    )
                    CharityItemContent.StickyHeader(2, textBind, blockContent, composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val activity = firstCapture as SpecialRewardsActivity
                val state = secondCapture as MutableState<*>
                val composer = p3 as Composer
                // Collected from the activity's view model; while the response is null, only an
                // empty group is emitted.
                val data = app.compose.snapshot.ComposeUtils.collectAsState(activity.viewModel.rewardsResponse, composer, 0).value as SpecialRewardsResponse?
                if (data == null) {
                    composer.startReplaceGroup(676922608)
                } else {
                    composer.startReplaceGroup(676922609)
                    // Keeps only rewards whose status is REDEEMED or EXPIRED; valueOf throws
                    // IllegalArgumentException for a status string with no matching constant, and
                    // a null specialRewards list passes null on to RewardsHistory.
                    val eligibleActiveRewards = data.specialRewards?.filter {
                        SpecialRewardStatus.valueOf(it.status) == SpecialRewardStatus.REDEEMED ||
                            SpecialRewardStatus.valueOf(it.status) == SpecialRewardStatus.EXPIRED
                    }
                    val activityChanged = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (activityChanged || onBack === Composer.Empty) {
                        onBack = RewardsScreenAction(activity, 2)
                        composer.updateRememberedValue(onBack)
                    }
                    // Each remembered callback checks the activity key for its own slot, so
                    // changedInstance is called once per slot.
                    val activityChangedAgain = composer.changedInstance(activity)
                    var onSelect = composer.rememberedValue()
                    if (activityChangedAgain || onSelect === Composer.Empty) {
                        onSelect = RewardSelectAction(activity, state, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    RewardSheets.RewardsHistory(
                        0,
                        composer,
                        eligibleActiveRewards,
                        onBack as () -> Unit,
                        onSelect as Function1<*, *>
                    )
                }
                // Ends the group opened by either branch above.
                composer.endReplaceGroup()
            }
            7 -> {
                val voucherViewModel = firstCapture as VoucherViewModel
                val act = secondCapture as Activity
                val composer = p3 as Composer
                // The callback closes over the activity and is replaced whenever a different
                // Activity instance is captured.
                val activityChanged = composer.changedInstance(act)
                var callback = composer.rememberedValue()
                if (activityChanged || callback === Composer.Empty) {
                    callback = ActivityCallback(act, 3)
                    composer.updateRememberedValue(callback)
                }
                VoucherScreens.VoucherScreen(voucherViewModel, callback as Function1<*, *>, composer, 0)
            }
            8 -> {
                val voucherViewModel = firstCapture as VoucherViewModel
                val navController = secondCapture as H_2
                val composer = p3 as Composer
                // Both captures act as keys: a new VoucherViewModel or a new H_2 instance rebuilds
                // the callback that closes over them.
                val invalid = composer.changedInstance(voucherViewModel) or composer.changedInstance(navController)
                var callback = composer.rememberedValue()
                if (invalid || callback === Composer.Empty) {
                    callback = VoucherNavigationCallback(voucherViewModel, navController, 1)
                    composer.updateRememberedValue(callback)
                }
                VoucherDetailScreens.VoucherDetailScreen(voucherViewModel, callback as Function1<*, *>, composer, 0)
            }
            else -> {
                // Reached for every switchId other than 0 to 8.
                val op = firstCapture as CheckoutBottomSheet
                val viewModel = secondCapture as State<*>
                val composer = p3 as Composer
                // The state's value must be a List; it is passed as the key of the effect below,
                // while the remembered CheckoutEffect itself is rebuilt only when the sheet
                // instance changes.
                val pendingOrder = viewModel.value as List<*>
                val sheetChanged = composer.changedInstance(op)
                var effect = composer.rememberedValue()
                if (sheetChanged || effect === Composer.Empty) {
                    effect = CheckoutEffect(op, null, 2)
                    composer.updateRememberedValue(effect)
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, pendingOrder, effect as Function2<*, *, *>)
                val local = app.compose.snapshot.ComposeUtils.consume(composer, E1.C0_2.r) as E1.h0_2
                val item: BasicItem? = op.itemSource().currentItem()
                // The sheet's current item must be a non-null CharityItem; a null item or another
                // item type makes this cast throw.
                val logged = item as CharityItem
                val firstChanged = composer.changedInstance(op)
                var firstAction = composer.rememberedValue()
                if (firstChanged || firstAction === Composer.Empty) {
                    firstAction = CheckoutAction(op, 0)
                    composer.updateRememberedValue(firstAction)
                }
                // The second callback also closes over the consumed value, so it is rebuilt when
                // either the sheet or that value is a different instance.
                val secondChanged = composer.changedInstance(op) or composer.changedInstance(local)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === Composer.Empty) {
                    secondAction = CheckoutCallback(27, op, local)
                    composer.updateRememberedValue(secondAction)
                }
                val thirdChanged = composer.changedInstance(op)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === Composer.Empty) {
                    thirdAction = CheckoutAction(op, 1)
                    composer.updateRememberedValue(thirdAction)
                }
                // The three callbacks are passed in the order they were remembered: CheckoutAction
                // with code 0, then CheckoutCallback, then CheckoutAction with code 1.
                CharityCheckoutScreens.CharityCheckoutContent(
                    null,
                    logged,
                    firstAction as () -> Unit,
                    secondAction as () -> Unit,
                    thirdAction as () -> Unit,
                    composer,
                    0
                )
            }
        }
    }
}
