/*
 * Packs the argument lists of several composables, plus one location-list click handler, into one
 * Function2 with six untyped slots and a variant number. Each secondary constructor takes one
 * target's arguments, stores them in a fixed slot order and fixes the variant, and the matching
 * branch of invoke casts the slots back and calls that target. For variants 0 to 8, invoke is
 * called with a Composer and an Int of changed bits; for any other variant it is called with a
 * LocationOptionItem and a ListAction instead. A slot read with the wrong type fails only when
 * invoke runs, as a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login.compose

import address.AddressEditor
import alerts.ContentAlerts
import allergens.AllergensContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import animated.AnimatedContentLambda
import app.location.picker.LocationPickerViewModel
import app.onboarding.ListAction
import app.onboarding.LocationOptionItem
import app.onboarding.LocationType
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import content.ContentSpec
import files.FileUtils
import filters.FilterOptions
import filtersheet.FilterContent
import input.InputFocus
import invite.InviteState
import itemcard.ItemCardState
import itemdetails.ItemDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import messages.Message2
import profile.ProfileState
import profilescreen.ProfileContent
import selection.LocationActions
import settings.SettingsState
import settingsscreen.SettingsContent
import sheet.BottomSheetController
import sheet.SheetStateLambda
import surprisebag.SurpriseBagActions

/**
 * Several composable lambdas merged into one class; [variant] picks the body that [invoke] runs.
 */
class EnterEmailLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val variant: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores filterOptions in fourth, onSelect in fifth and onDismiss in sixth; branch 7 reads
     * them from the same slots.
     */
    constructor(
        sheetController: BottomSheetController,
        options: ArrayList<*>,
        selected: ArrayList<*>,
        onSelect: Function1<Any?, Unit>,
        onDismiss: Function0<Unit>,
        filterOptions: FilterOptions,
        flags: Int
    ) : this(sheetController, options, selected, filterOptions, onSelect, onDismiss, 7)

    /**
     * Stores text in third, actions in fourth, onDismiss in fifth and onConfirm in sixth, the
     * slots branch 4 reads.
     */
    constructor(
        sheetController: BottomSheetController,
        inviteState: InviteState,
        actions: LocationActions,
        onConfirm: Function0<Unit>,
        onDismiss: Function0<Unit>,
        text: String,
        flags: Int
    ) : this(sheetController, inviteState, text, actions, onDismiss, onConfirm, 4)

    /**
     * onClose goes to second and allergensInfo to third, ahead of surpriseBagActions, onSelect and
     * onDismiss; branch 3 reads the same order.
     */
    constructor(
        sheetController: BottomSheetController,
        onDismiss: Function0<Unit>,
        onSelect: Function1<Any?, Unit>,
        onClose: Function0<Unit>,
        allergensInfo: AllergensInfo,
        surpriseBagActions: SurpriseBagActions,
        flags: Int
    ) : this(sheetController, onClose, allergensInfo, surpriseBagActions, onSelect, onDismiss, 3)

    /**
     * The three item actions are stored out of parameter order (second in third, third in fourth,
     * first in fifth); branch 1 undoes it.
     */
    constructor(
        item: BasicItem,
        itemCardState: ItemCardState,
        onFirstAction: Function1<Any?, Unit>,
        onSecondAction: Function1<Any?, Unit>,
        onDismiss: Function0<Unit>,
        onThirdAction: Function1<Any?, Unit>,
        flags: Int
    ) : this(item, itemCardState, onSecondAction, onThirdAction, onFirstAction, onDismiss, 1)

    /**
     * Changes and clicks interleave: onSecondChange third, onSecondClick fourth, onFirstChange
     * fifth, onFirstClick sixth, as branch 2 expects.
     */
    constructor(
        modifier: Modifier,
        profileState: ProfileState,
        onFirstClick: Function0<Unit>,
        onFirstChange: Function1<Any?, Unit>,
        onSecondChange: Function1<Any?, Unit>,
        onSecondClick: Function0<Unit>,
        flags: Int
    ) : this(modifier, profileState, onSecondChange, onSecondClick, onFirstChange, onFirstClick, 2)

    /**
     * onFirstClick moves to sixth and the other three clicks shift up one slot, matching branch 6.
     */
    constructor(
        modifier: Modifier,
        settingsState: SettingsState,
        onFirstClick: Function0<Unit>,
        onSecondClick: Function0<Unit>,
        onThirdClick: Function0<Unit>,
        onFourthClick: Function0<Unit>,
        flags: Int
    ) : this(modifier, settingsState, onSecondClick, onThirdClick, onFourthClick, onFirstClick, variant = 6)

    /**
     * The only constructor that keeps its parameter order in the slots; branch 0 reads them
     * straight back.
     */
    constructor(
        modifier: Modifier,
        inputFocus: InputFocus,
        text: String,
        messageRes: Int?,
        onValueChange: Function1<Any?, Unit>,
        onClick: Function0<Unit>,
        flags: Int
    ) : this(modifier, inputFocus, text, messageRes, onValueChange, onClick, variant = 0)

    /**
     * message goes to second and title to third; both are Strings, so swapping them here or in
     * branch 5 would raise no cast error and just show them in each other's place.
     */
    constructor(
        modifier: Modifier,
        title: String,
        message: String,
        onConfirm: Function0<Unit>,
        onDismiss: Function0<Unit>,
        onClose: Function0<Unit>,
        flags: Int
    ) : this(modifier, message, title, onDismiss, onClose, onConfirm, variant = 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The variant decides both what the slots hold and what p1 and p2 mean; an unknown value
        // reaches the else branch.
        when (variant) {
            0 -> {
                val modifier = first as Modifier
                val inputFocus = second as InputFocus
                val text = third as String
                // Cast to a nullable Int, so a null message resource passes through as no message.
                val messageRes = fourth as Int?
                val onValueChange = fifth as Function1<Any?, Unit>
                val onClick = sixth as Function0<Unit>
                val composer = p1 as Composer
                // In variants 0 to 7 p2 is only cast, which fails if it is not an Int, and the
                // flags passed on are fixed constants run through updateChangedFlags rather than
                // values taken from p2.
                p2 as Int
                EnterEmailContent.EmailForm(
                    modifier, inputFocus, text, messageRes, onValueChange, onClick, composer,
                    updateChangedFlags(196663)
                )
            }

            1 -> {
                val item = first as BasicItem
                val itemCardState = second as ItemCardState
                val onFirstAction = fifth as Function1<Any?, Unit>
                val onSecondAction = third as Function1<Any?, Unit>
                val onDismiss = sixth as Function0<Unit>
                val onThirdAction = fourth as Function1<Any?, Unit>
                val composer = p1 as Composer
                p2 as Int
                ItemDetails.Sheet(
                    item, itemCardState, onFirstAction, onSecondAction, onDismiss, onThirdAction, composer,
                    updateChangedFlags(1)
                )
            }

            2 -> {
                val modifier = first as Modifier
                val profileState = second as ProfileState
                val onFirstClick = sixth as Function0<Unit>
                val onFirstChange = fifth as Function1<Any?, Unit>
                val onSecondChange = third as Function1<Any?, Unit>
                val onSecondClick = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                ProfileContent.Screen(
                    modifier, profileState, onFirstClick, onFirstChange, onSecondChange, onSecondClick, composer,
                    updateChangedFlags(385)
                )
            }

            3 -> {
                val sheetController = first as BottomSheetController
                val onDismiss = sixth as Function0<Unit>
                val onSelect = fifth as Function1<Any?, Unit>
                val onClose = second as Function0<Unit>
                val allergensInfo = third as AllergensInfo
                val surpriseBagActions = fourth as SurpriseBagActions
                val composer = p1 as Composer
                p2 as Int
                AllergensContent.Sheet(
                    sheetController, onDismiss, onSelect, onClose, allergensInfo, surpriseBagActions, composer,
                    updateChangedFlags(3073)
                )
            }

            4 -> {
                val sheetController = first as BottomSheetController
                val inviteState = second as InviteState
                val actions = fourth as LocationActions
                val onConfirm = sixth as Function0<Unit>
                val onDismiss = fifth as Function0<Unit>
                val text = third as String
                val composer = p1 as Composer
                p2 as Int
                // Passes the controller and state first, then the callbacks, then text last,
                // though text was stored in third.
                FileUtils.InviteSheet(
                    sheetController, inviteState, actions, onConfirm, onDismiss, text, composer,
                    updateChangedFlags(1)
                )
            }

            5 -> {
                val modifier = first as Modifier
                val title = third as String
                val message = second as String
                val onConfirm = sixth as Function0<Unit>
                val onDismiss = fourth as Function0<Unit>
                val onClose = fifth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                // title is read from third and message from second, restoring the order the
                // constructor took them in.
                AppLog.ConfirmDialog(
                    modifier, title, message, onConfirm, onDismiss, onClose, composer,
                    updateChangedFlags(7)
                )
            }

            6 -> {
                val modifier = first as Modifier
                val settingsState = second as SettingsState
                val onFirstClick = sixth as Function0<Unit>
                val onSecondClick = third as Function0<Unit>
                val onThirdClick = fourth as Function0<Unit>
                val onFourthClick = fifth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                SettingsContent.Screen(
                    modifier, settingsState, onFirstClick, onSecondClick, onThirdClick, onFourthClick, composer,
                    updateChangedFlags(1)
                )
            }

            7 -> {
                val sheetController = first as BottomSheetController
                // The two lists are cast only to ArrayList of unknown element type; their element
                // types are not checked here.
                val options = second as ArrayList<*>
                val selected = third as ArrayList<*>
                val onSelect = fifth as Function1<Any?, Unit>
                val onDismiss = sixth as Function0<Unit>
                val filterOptions = fourth as FilterOptions
                val composer = p1 as Composer
                p2 as Int
                FilterContent.Sheet(
                    sheetController, options, selected, onSelect, onDismiss, filterOptions, composer,
                    updateChangedFlags(1)
                )
            }

            // Variant 8 has no secondary constructor; its six slots are filled through the primary
            // one and it is the only branch that reads the incoming changed bits.
            8 -> {
                // Stored as a MutableState but read only through State, so this branch never
                // writes it.
                val visible: State<Boolean> = first as MutableState<Boolean>
                val message = second as Message2
                val primaryState = third as MutableFloatState
                val spec = fourth as ContentSpec
                val floatRef = fifth as Ref.FloatRef
                val secondaryState = sixth as MutableFloatState
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the composer may skip: the first argument is false only
                // when the low two bits of changed equal 2, e.g. changed 6 gives 2 and can skip,
                // changed 5 gives 1 and runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Visibility follows visible.value: fading in takes 1000 ms after a 1500 ms
                    // delay, fading out takes 1500 ms with no delay.
                    AnimatedVisibility(
                        visible.value,
                        null,
                        fadeIn(TweenSpec(1000, 1500)),
                        fadeOut(TweenSpec(1500, 0)),
                        null,
                        rememberComposableLambda(
                            1895268621,
                            AnimatedContentLambda(message, primaryState, spec, floatRef, secondaryState, 13),
                            composer
                        ),
                        composer,
                        200064,
                        18
                    )
                } else {
                    // Skipping leaves the previous output of this group unchanged.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Not a composable: the else branch handles a click on a location row, with p1 the
                // row and p2 the action.
                val viewModel = first as LocationPickerViewModel
                // The selection object comes from the view model rather than from a slot, and
                // every click path below goes through it.
                val selection = viewModel.selection
                val addressEditor = second as AddressEditor
                val actions = third as LocationActions
                val scope = fourth as CoroutineScope
                val showSheet = fifth as MutableState<Boolean>
                val sheetController = sixth as BottomSheetController
                val location = p1 as LocationOptionItem
                val clickAction = p2 as ListAction
                when (clickAction) {
                    ListAction.ROW_CLICK -> {
                        // Marked as clicked before the GPS check, so the GPS row is both clicked
                        // and selected.
                        selection.onLocationClicked(location.locationId)
                        // The GPS row is selected right away instead of opening the details
                        if (location.locationId == LocationType.GPS) {
                            selection.onLocationSelected(location.locationId)
                            return Unit
                        }
                        // Opens the location details, shows the sheet flag and then launches the
                        // sheet coroutine; showSheet is already true when that coroutine starts
                        // because it is set before launch.
                        ContentAlerts.openLocation(actions, viewModel, location, addressEditor)
                        showSheet.value = true
                        scope.launch(block = SheetStateLambda(sheetController, null, 10))
                    }

                    // Same as a row click but without the GPS shortcut, so adding from the GPS row
                    // still opens the details sheet.
                    ListAction.ADD -> {
                        selection.onLocationClicked(location.locationId)
                        ContentAlerts.openLocation(actions, viewModel, location, addressEditor)
                        showSheet.value = true
                        scope.launch(block = SheetStateLambda(sheetController, null, 10))
                    }

                    ListAction.SELECT -> {
                        // SELECT selects directly, with no click marking and no sheet.
                        selection.onLocationSelected(location.locationId)
                    }
                }
            }
        }
        // Every branch yields Unit, as the GPS early return does.
        return Unit
    }
}
