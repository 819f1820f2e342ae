package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import M0.x2_2
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import Zi.t0_2
import android.app.Activity
import androidx.datastore.preferences.protobuf.q0_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import app.allergens.AllergensSheetKt
import app.analytics.TrackingOrigin
import app.badges.BadgeState
import app.badges.details.BadgeDetails
import app.badges.screen.BadgeDetailScreenKt
import app.badges.ui.BadgeCardKt
import app.banners.BannerData
import app.cards.CardData
import app.cards.ui.CardKt
import app.coroutines.ActionHandler
import app.coroutines.SuspendActions
import app.dialogs.DialogKt
import app.dialogs.DialogState
import app.favorites.reminder.ReminderViewModel
import app.favorites.reminder.ui.ReminderSheetKt
import app.filters.FilterComposables
import app.filters.FilterState
import app.graph.GraphState
import app.graph.ui.GraphScreenKt
import app.home.HomeViewModel
import app.images.ImageHandler
import app.location.LocationEditor
import app.location.editor.EditorOrigin
import app.location.options.LocationClickAction
import app.location.options.LocationId
import app.location.options.LocationOption
import app.location.picker.LocationPickerViewModel
import app.map.MapState
import app.map.markers.MarkerStyle
import app.map.ui.MapContentKt
import app.navigation.NavGraphLambdas
import app.order.header.OrderHeaderKt
import app.order.ui2.OrderComponents
import app.phone.PhoneInputState
import app.phone.PhoneSubmission
import app.phone.ui.PhoneInputKt
import app.profile.ProfileState
import app.profile.ui.ProfileHeaderKt
import app.routes.StartRoute
import app.sections.SectionData
import app.sections.SectionKt
import app.sections.list.SectionListKt
import app.settings.SettingsState
import app.settings.ui.SettingsScreenKt
import app.stats.StatsKt
import theme.AppColors
import app.transitions.NavTransitions
import app.ui.lists.SelectionListKt
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Dispatches one of many lambda bodies from a single class. `kind` picks the branch in invoke, and
 * the four slots first, second, third and callback are cast to whatever that branch expects. A
 * slot holding the wrong type for its kind fails with ClassCastException when invoked, not when
 * constructed.
 */
class ActionDispatcher : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val callback: Any?

    constructor(flags: Int, kind: Int, first: Any?, second: Any?, third: Any?, callback: Function0<*>?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.callback = callback
    }

    /**
     * This overload stores the continuation in `third`, so a kind built through it must read
     * `third` as that continuation.
     */
    constructor(flags: Int, kind: Int, first: Any?, second: Any?, callback: Function0<*>?, continuation: yi.g_2?) {
        this.kind = kind
        this.callback = callback
        this.first = first
        this.second = second
        this.third = continuation
    }

    /**
     * Same slot layout as the first constructor, but `callback` is untyped, so a branch may read
     * it as a function, a view model or a plain value.
     */
    constructor(kind: Int, first: Any?, second: Any?, callback: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.callback = callback
        this.third = third
    }

    /**
     * Always builds kind 28, the settings branch, which reads `callback` as the close action and
     * `second` as a one-argument function.
     */
    constructor(first: SettingsState?, callback: Function0<*>?, second: Function1<*, *>?, third: Function0<*>?, flags: Int) {
        this.kind = 28
        this.first = first
        this.callback = callback
        this.second = second
        this.third = third
    }

    /**
     * The view model goes in `first` and the state holder in `second`; the caller picks `kind`.
     */
    constructor(viewModel: j0_2?, callback: Any?, third: Any?, second: Z_2<Any?>?, kind: Int) {
        this.kind = kind
        this.first = viewModel
        this.callback = callback
        this.third = third
        this.second = second
    }

    constructor(first: Any?, second: Any?, callback: Any?, third: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.callback = callback
        this.third = third
    }

    /**
     * Always builds kind 2. The order components go in `third` and the flow in `second`, the
     * reverse of their order in this parameter list.
     */
    constructor(first: ArrayList<*>?, third: OrderComponents?, second: t0_2?, callback: Function0<*>?, flags: Int) {
        this.kind = 2
        this.first = first
        this.third = third
        this.second = second
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val empty = androidx.compose.runtime.Composer.Empty
        // Kinds 0 through 28 have their own branch. Any other value falls through to the dialog
        // branch at the end.
        return when (kind) {
            0 -> {
                val shape = first as x0.d_2
                val sheetState = second as Z_2<Any?>
                val onDismiss = callback as Function0<*>
                val components = third as OrderComponents
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.N(1 and changed, (changed and 3) != 2)) {
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth(0.75f)
                    var onPositioned = composer.rememberedValue()
                    // A new SheetLayoutCallbacks is built only when the value read back equals the
                    // `empty` sentinel. Later passes reuse that first instance instead of
                    // allocating one per call.
                    if (onPositioned === empty) {
                        onPositioned = SheetLayoutCallbacks(sheetState, 0)
                        composer.updateRememberedValue(onPositioned)
                    }
                    x2_2.b(
                        androidx.compose.ui.layout.a_2.e(modifier, onPositioned as Function1<*, *>),
                        shape,
                        x2_2.t(AppColors.background, composer, 6),
                        x2_2.u(5, 0.0f, 0.0f, 0.0f, 62),
                        null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(-354390471, SheetContentLambdas(0, onDismiss, components), composer),
                        composer,
                        196614,
                        16,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val list = first as ArrayList<*>
                val source = second as kotlinx.coroutines.CoroutineScope
                val onSelect = callback as Function1<*, *>
                val onChange = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                q0_2.a(list, source, onSelect, onChange, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(3457))
                Unit
            }
            2 -> {
                val list = first as ArrayList<*>
                val components = third as OrderComponents
                val flow = second as t0_2
                val onClick = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                q0_2.d(list, components, flow, onClick, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            3 -> {
                val modifier = first as d1.t_2
                val list = second as List<*>
                val onSelect = callback as Function1<*, *>
                val onChange = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                SelectionListKt.SelectionList(modifier, list, onSelect, onChange, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(7))
                Unit
            }
            4 -> {
                val j = first as Hj.j_2
                val modified = second as Ref.ObjectRef<Any?>
                val accessed = callback as Ref.ObjectRef<Any?>
                val created = third as Ref.ObjectRef<Any?>
                // Called once per extra field. arg1 is the header ID and arg2 (`tag`) is the
                // field's data length in bytes. Other IDs are ignored.
                val p0 = arg1 as Int
                val tag = arg2 as Long
                // 21589 (0x5455) is the zip extended timestamp extra field
                if (p0 == 21589) {
                    // The one flag byte must be present before it is read.
                    if (tag < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val type = j.readByte().toInt()
                    // Flag bits: 1 marks a modification time, 2 an access time, 4 a creation time.
                    val i = type and 1 == 1
                    val z = type and 2 == 2
                    val z2 = type and 4 == 4
                    // Required length is the flag byte plus 4 bytes per flagged time. For flags
                    // 0b101 that is 1 + 4 + 4 = 9, so a 5-byte field throws.
                    var counter = if (i) 5L else 1L
                    if (z) counter += 4
                    if (z2) counter += 4
                    if (tag < counter) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Reads must follow the bit order 1, 2, 4 to match the field layout. A time
                    // whose bit is clear leaves its ref untouched.
                    if (i) {
                        modified.element = j.Z()
                    }
                    if (z) {
                        accessed.element = j.Z()
                    }
                    if (z2) {
                        created.element = j.Z()
                    }
                }
                Unit
            }
            5 -> {
                val ref = first as Ref.ObjectRef<Any?>
                val b1 = second as Hj.B_2
                val ref1 = callback as Ref.ObjectRef<Any?>
                val ref2 = third as Ref.ObjectRef<Any?>
                val p0 = arg1 as Int
                val tag = arg2 as Long
                // Only NTFS attribute tag 0x0001 is handled; other attribute tags pass through
                // without effect.
                if (p0 == 1) {
                    // A non-null ref means this tag was already parsed, and a second copy is
                    // rejected rather than overwriting the first.
                    if (ref.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Tag 0x0001 holds three 8-byte values, so any size other than 24 is
                    // malformed.
                    if (tag != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The three reads fill ref, ref1 and ref2 in that order, matching the order of
                    // values in the tag.
                    ref.element = b1.q()
                    ref1.element = b1.q()
                    ref2.element = b1.q()
                }
                Unit
            }
            6 -> {
                val b1 = first as ManufacturerOrderActivity
                val d = second as Order
                val c1 = callback as Function0<*>
                val e1 = third as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                app.misc.Content(d, c1, e1, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            7 -> {
                val viewModel = first as ReminderViewModel
                val item = callback as BasicItem
                val showSnackBar = third as Function1<Any?, Any?>
                // reminderSet is read before it is set true below. The tracker, resetReminder and
                // the snackbar choice all depend on its earlier value.
                val reminderSet = second as Z_2<Any?>
                val enabled = arg1 as Boolean
                val tempSelectedDays = arg2 as List<*>
                if (enabled) {
                    val itemId = item.information.itemId
                    val wasSet = reminderSet.value as Boolean
                    viewModel.tracker.trackReminder(itemId, wasSet, true, TrackingOrigin.ITEM_CARD)
                    Df.e_2.H(k0_2.f(viewModel), SuspendActions(viewModel, itemId, tempSelectedDays, null, 18))
                } else {
                    viewModel.resetReminder(item.information.itemId, reminderSet.value as Boolean)
                }
                // The first reminder shows FAVORITE_CUSTOM_REMINDER_SET. Once reminderSet is true,
                // later saves show FAVORITE_REMINDER_UPDATED.
                showSnackBar.invoke(
                    if (reminderSet.value as Boolean) SnackBarType.FAVORITE_REMINDER_UPDATED
                    else SnackBarType.FAVORITE_CUSTOM_REMINDER_SET
                )
                reminderSet.value = true
                // The sheet closes on both paths, after the snackbar has been requested.
                viewModel.closeSheet()
                Unit
            }
            8 -> {
                val viewModel = first as ReminderViewModel
                val onSave = second as Function1<*, *>
                val onShowSnackBar = third as Function1<*, *>
                val onClose = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                ReminderSheetKt.ReminderSheet(viewModel, onSave, onShowSnackBar, onClose, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            9 -> {
                val h = first as x3.H_2
                val j = second as HomeViewModel
                val h1 = callback as Activity
                val q = third as ActionHandler
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.N(1 and changed, (changed and 3) != 2)) {
                    val rememberedOnBackPress = StartRoute
                    val c0631a2 = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, AppColors.background, k1.T_2.a)
                    // inputsChanged is true when any of the four captured values differs.
                    val inputsChanged = composer.changed(j) or composer.changed(h1) or composer.changed(q) or composer.changed(h)
                    var onReportIssueClicked = composer.rememberedValue()
                    // The nav callback is rebuilt when inputsChanged is true or the slot is the
                    // `empty` sentinel. This keeps it from holding a stale view model, activity,
                    // handler or h.
                    if (inputsChanged || onReportIssueClicked === empty) {
                        onReportIssueClicked = NavGraphLambdas(6, j, h1, q, h)
                        composer.updateRememberedValue(onReportIssueClicked)
                    }
                    Jd.h_2.l(
                        h,
                        rememberedOnBackPress,
                        c0631a2,
                        null,
                        null,
                        NavTransitions.enter,
                        NavTransitions.exit,
                        NavTransitions.popEnter,
                        NavTransitions.popExit,
                        onReportIssueClicked as Function1<*, *>,
                        composer,
                        920125872,
                        1080,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val onClick = callback as Function0<*>
                val modifier = first as d1.t_2
                val style = second as e2.v_2
                val content = third as Y0.b_2
                val composer = arg1 as androidx.compose.runtime.Composer
                M0.a_2.a(onClick, modifier, style, content, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(3463))
                Unit
            }
            11 -> {
                val modifier = first as d1.t_2
                val badge = second as Badge
                val badgeState = callback as BadgeState
                val onClick = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                BadgeCardKt.BadgeCard(modifier, badge, badgeState, onClick, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            12 -> {
                val modifier = first as d1.t_2
                val data = second as CardData
                val onClick = callback as Function0<*>
                val onDismiss = third as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                CardKt.InfoCard(modifier, data, onClick, onDismiss, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            13 -> {
                val badgeState = first as BadgeState
                val details = second as BadgeDetails
                val onClose = callback as Function0<*>
                val onAction = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                BadgeDetailScreenKt.BadgeDetailScreen(badgeState, details, onClose, onAction, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            14 -> {
                // All three values may be null and are handed to the header unchanged.
                val time = first as Long?
                val orderType = second as OrderType?
                val flag = third as Boolean?
                val onClick = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                OrderHeaderKt.OrderHeader(time, orderType, flag, onClick, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            15 -> {
                val onClose = callback as Function0<*>
                val onBack = first as Function0<*>
                val info = second as AllergensInfo
                val onSelect = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                AllergensSheetKt.AllergensSheet(onClose, onBack, info, onSelect, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            16 -> {
                val profileState = first as ProfileState
                val imageHandler = second as ImageHandler
                val title = callback as String
                val subtitle = third as String
                val composer = arg1 as androidx.compose.runtime.Composer
                ProfileHeaderKt.ProfileHeader(profileState, imageHandler, title, subtitle, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            17 -> {
                val filterState = first as FilterState
                val onFirst = second as Function1<*, *>
                val onSecond = callback as Function1<*, *>
                val onThird = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                FilterComposables.FilterSection(filterState, onFirst, onSecond, onThird, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            18 -> {
                val list = first as List<*>
                val onFirst = second as Function1<*, *>
                val onSecond = callback as Function1<*, *>
                val onThird = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                FilterComposables.FilterList(list, onFirst, onSecond, onThird, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            19 -> {
                val modifier = first as d1.t_2
                val banner = second as BannerData
                val onClick = callback as Function0<*>
                val onDismiss = third as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                Df.e_2.f(modifier, banner, onClick, onDismiss, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            20 -> {
                val modifier = first as d1.t_2
                val data = second as SectionData
                val content = third as Function2<*, *, *>
                val onClick = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                SectionKt.Section(modifier, data, content, onClick, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            21 -> {
                val navController = first as x3.H_2
                val graphState = second as GraphState
                val onFirst = callback as Function1<*, *>
                val onSecond = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                GraphScreenKt.GraphScreen(navController, graphState, onFirst, onSecond, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(3073))
                Unit
            }
            22 -> {
                val mapState = first as MapState
                val markerStyle = second as MarkerStyle
                val listState = callback as r0.y_2
                val map = third as Map<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                MapContentKt.MapContent(mapState, markerStyle, listState, map, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            23 -> {
                val list = first as List<*>
                val list1 = second as ArrayList<*>
                val list2 = callback as ArrayList<*>
                val list3 = third as ArrayList<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                StatsKt.Stats(list, list1, list2, list3, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            24 -> {
                val modifier = first as d1.t_2
                val list = second as List<*>
                val list1 = third as ArrayList<*>
                val onClick = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                SectionListKt.SectionList(modifier, list, list1, onClick, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(7))
                Unit
            }
            25 -> {
                val modifier = first as d1.t_2
                val inputState = second as PhoneInputState
                val text = callback as String
                val onSubmit = third as Function1<*, *>
                val composer = arg1 as androidx.compose.runtime.Composer
                PhoneInputKt.PhoneInput(modifier, inputState, text, onSubmit, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            26 -> {
                val onSubmit = first as Function1<Any?, Any?>
                // The three states are read at submit time, so the submission carries their
                // current values.
                val firstState: Y0_2<Any?> = second as Z_2<Any?>
                val secondState: Y0_2<Any?> = callback as Z_2<Any?>
                val thirdState: Y0_2<Any?> = third as Z_2<Any?>
                val prefix = arg1 as String
                val phoneNumber = arg2 as String
                // Argument order matters: the third state goes after the phone number, not with
                // the other two booleans.
                onSubmit.invoke(
                    PhoneSubmission(
                        firstState.value as Boolean,
                        secondState.value as Boolean,
                        prefix,
                        phoneNumber,
                        thirdState.value as Boolean,
                    )
                )
                Unit
            }
            27 -> {
                val viewModel = first as LocationPickerViewModel
                val selection = viewModel.selection
                val editor = callback as LocationEditor
                val origin = third as EditorOrigin
                val dirty = second as Z_2<Any?>

                // arg1 is the clicked option and arg2 says what kind of click it was.
                val location = arg1 as LocationOption
                val clickAction = arg2 as LocationClickAction

                when (clickAction) {
                    LocationClickAction.ROW_CLICK -> {
                        // Every row click is recorded before deciding between selecting and
                        // editing.
                        selection.markClicked(location.id)
                        val clickedId = location.id
                        // A click on the GPS row selects it directly and forwards the same option
                        // as a SELECT action instead of opening the editor.
                        if (clickedId == LocationId.GPS) {
                            selection.select(clickedId)
                            viewModel.onLocationAction(location, LocationClickAction.SELECT)
                        } else {
                            editor.open(location, origin)
                            // dirty is set only on the paths that open the editor.
                            dirty.value = true
                        }
                    }
                    // ADD always opens the editor, including for the GPS row.
                    LocationClickAction.ADD -> {
                        selection.markClicked(location.id)
                        editor.open(location, origin)
                        dirty.value = true
                    }
                    // SELECT changes the selection without marking the option clicked or opening
                    // the editor.
                    LocationClickAction.SELECT -> {
                        selection.select(location.id)
                    }
                }
                Unit
            }
            28 -> {
                val h = first as SettingsState
                val onNavClose = callback as Function0<*>
                val c1 = second as Function1<*, *>
                val e1 = third as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                SettingsScreenKt.SettingsScreen(h, onNavClose, c1, e1, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
            else -> {
                // Fallback for every kind without its own branch, including values outside 0 to
                // 28.
                val h = first as d1.t_2
                val j = second as String
                val gVar = third as DialogState
                val h1 = callback as Function0<*>
                val composer = arg1 as androidx.compose.runtime.Composer
                DialogKt.Dialog(h, j, gVar, h1, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
                Unit
            }
        }
    }
}
