/*
 * Puts several different composable calls behind one two-argument function, where p1 is the
 * Composer and p2 the changed flags. Each secondary constructor fixes caseIndex and spreads its
 * arguments over the four generic slots enabled, callback, state and value. invoke then casts the
 * slots back for that case and forwards them to the matching composable. The slot a constructor
 * fills must match the cast in its case, or invoke throws ClassCastException. Cases 3 and 8 read
 * p2, may skip their body and remember their callbacks in the composer. The other cases ignore p2
 * and always call through with a constant flag word from updateChangedFlags.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content

import M0.j3_2
import M0.x2_2
import androidx.compose.runtime.Composer as r_2
import android.widget.Toast
import app.contact.ContactInfo
import app.contact.callback.ContactFormCallback
import app.contact.form.ContactFormAction
import app.contact.form.ContactFormViewModel
import app.seltaria.SeltaRiaScreen
import app.navigation.RootNavigator
import app.ui2.ActivityCallback
import app.ui.form.FormRows
import app.ui.label.Labels
import app.ui.model.ScreenItem
import app.ui.reference.FunctionReferenceAdapter
import app.ui.section.SectionContent
import app.ui.sheet.SheetContent
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import androidx.compose.ui.Modifier as t_2
import seltaria.item.SeltaRiaItemAction
import seltaria.item.SeltaRiaItemViewModel

// One class for several composable lambdas; caseIndex selects the body that runs.
class ComposeLambda2 private constructor(
    val caseIndex: Int,
    val enabled: Boolean,
    val callback: Any?,
    val state: Any?,
    val value: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Case 7 stores onClick in callback, modifier in state and item in value. The trailing Int is
     * not stored.
     */
    constructor(item: ScreenItem, enabled: Boolean, onClick: Function0<*>, modifier: t_2, unused: Int) :
        this(7, enabled, onClick, modifier, item)

    /**
     * Case 0 puts the selected flag into enabled, which countryItem receives as its selection
     * state.
     */
    constructor(modifier: t_2, country: Country, selected: Boolean, onSelect: Function1<*, *>, unused: Int) :
        this(0, selected, onSelect, modifier, country)

    /**
     * caseIndex 9 has no branch of its own and runs in the else branch. second goes into callback
     * and first into value.
     */
    constructor(modifier: t_2, first: Int?, second: Int?, enabled: Boolean, unused: Int) :
        this(9, enabled, second, modifier, first)

    /**
     * The caller chooses caseIndex here, so value must suit that case: a String for 4, a k1.q_2
     * for 5 and a function for 6.
     */
    constructor(modifier: t_2, enabled: Boolean, value: Any?, callback: yi.g_2, unused: Int, caseIndex: Int) :
        this(caseIndex, enabled, callback, modifier, value)

    /**
     * Case 3 stores the nullable finished result in state, the activity in value and the nullable
     * item in callback.
     */
    constructor(finished: Boolean?, activity: SeltaRiaItemActivity, enabled: Boolean, item: SeltaRiaItem?) :
        this(3, enabled, item, finished, activity)

    /**
     * Case 8 stores text in callback, contactInfo in state and the view model in value.
     */
    constructor(enabled: Boolean, contactInfo: ContactInfo, viewModel: ContactFormViewModel, text: String) :
        this(8, enabled, text, contactInfo, viewModel)

    /**
     * Case 1 keeps the list in state and the dismiss function in value.
     */
    constructor(enabled: Boolean, items: List<*>, onSelect: Function1<*, *>, onDismiss: Function0<*>, unused: Int) :
        this(1, enabled, onSelect, items, onDismiss)

    /**
     * Case 2 keeps the modifier in state and the Y0.b_2 content in value.
     */
    constructor(enabled: Boolean, onChange: Function1<*, *>, modifier: t_2, content: Y0.b_2, unused: Int) :
        this(2, enabled, onChange, modifier, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // A remembered slot that was never written reads back as Composer.Empty. Each remember
        // block below compares against it so its object is created on first composition.
        val empty = androidx.compose.runtime.Composer.Empty
        when (caseIndex) {
            0 -> {
                val modifier = state as t_2
                val country = value as Country
                val onSelect = callback as (Any?) -> Unit
                val composer = p1 as r_2
                // The flag word is a constant rather than one taken from p2, so countryItem never
                // receives the caller's change bits.
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(3079)
                CountryItems.countryItem(modifier, country, enabled, onSelect, composer, changed)
            }
            1 -> {
                val items = state as List<*>
                val onSelect = callback as (Any?) -> Unit
                val onDismiss = value as () -> Unit
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(3457)
                SheetContent.ListSheet(enabled, items, onSelect, onDismiss, composer, changed)
            }
            2 -> {
                val onChange = callback as (Any?) -> Unit
                val modifier = state as t_2
                val content = value as Y0.b_2
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(3121)
                x2_2.e(enabled, onChange, modifier, content, composer, changed)
            }
            3 -> {
                val finished = state as Boolean?
                val activity = value as SeltaRiaItemActivity
                val item = callback as SeltaRiaItem?
                val composer = p1 as r_2
                val flags = p2 as Int
                // When shouldExecute is false, the else branch skips the whole group and keeps
                // what was drawn before.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // A non-null finished ends the screen. The empty replace group keeps the group
                    // structure the same as on the other paths.
                    if (finished != null) {
                        composer.startReplaceGroup(1561283978)
                        composer.endReplaceGroup()
                        // The toast only shows when finished is false. For example, finished =
                        // false shows the toast and then leaves, while finished = true leaves
                        // without it.
                        if (!finished && !activity.isFinishing) {
                            Toast.makeText(activity, activity.getString(2132018392), 0).show()
                        }
                        if (!activity.isFinishing) {
                            // If the activity is the root of its task, it navigates with
                            // RootNavigator. Otherwise it finishes.
                            if (activity.isTaskRoot) {
                                RootNavigator(activity).navigate()
                            } else {
                                activity.finish()
                            }
                        }
                    } else {
                        val isEnabled = enabled
                        // When enabled is true and no item is present yet, j3_2.R is called in
                        // place of the item screen.
                        if (isEnabled && item == null) {
                            j3_2.R(1561423664, 0, composer, composer, false)
                        } else {
                            if (item != null) {
                                composer.startReplaceGroup(1561579749)
                                // collectAsState makes this block recompose whenever the view
                                // model's loading flow emits.
                                val isLoading = app.compose.snapshot.ComposeUtils.collectAsState(activity.viewModel.isLoading, composer, 0).value as Boolean
                                val eventFlow = activity.eventFlow
                                // Remembered slots are read in call order. The sequence of
                                // rememberedValue and updateRememberedValue calls must stay the
                                // same on every recomposition, or a slot returns another
                                // callback's object.
                                val changedItemAction = composer.changed(activity) or composer.changed(item)
                                var onItemAction = composer.rememberedValue()
                                if (changedItemAction || onItemAction === empty) {
                                    // The three SeltaRiaItemAction values differ only in the
                                    // last argument: 0, 1 or 2.
                                    onItemAction = SeltaRiaItemAction(activity, item, 0)
                                    composer.updateRememberedValue(onItemAction)
                                }
                                // This callback depends only on the activity, so a new item does
                                // not rebuild it.
                                val changedActivityReference = composer.changed(activity)
                                var onActivityReference = composer.rememberedValue()
                                if (changedActivityReference || onActivityReference === empty) {
                                    onActivityReference = E0.d_2(activity, 6)
                                    composer.updateRememberedValue(onActivityReference)
                                }
                                val changedSecondAction = composer.changed(activity) or composer.changed(item)
                                var onSecondItemAction = composer.rememberedValue()
                                if (changedSecondAction || onSecondItemAction === empty) {
                                    // This is built the same way as the first item action but with
                                    // 1, and it is rebuilt when either the activity or the item
                                    // changes.
                                    onSecondItemAction = SeltaRiaItemAction(activity, item, 1)
                                    composer.updateRememberedValue(onSecondItemAction)
                                }
                                val changedActivityCallback = composer.changed(activity)
                                var onActivityCallback = composer.rememberedValue()
                                if (changedActivityCallback || onActivityCallback === empty) {
                                    onActivityCallback = ActivityCallback(activity, 26)
                                    composer.updateRememberedValue(onActivityCallback)
                                }
                                val changedThirdAction = composer.changed(activity) or composer.changed(item)
                                var onThirdItemAction = composer.rememberedValue()
                                if (changedThirdAction || onThirdItemAction === empty) {
                                    onThirdItemAction = SeltaRiaItemAction(activity, item, 2)
                                    composer.updateRememberedValue(onThirdItemAction)
                                }
                                // This block has no key check, so the object is built once and
                                // kept for as long as this group stays in the composition.
                                var onValueCallback = composer.rememberedValue()
                                if (onValueCallback === empty) {
                                    onValueCallback = O1.C_2(10)
                                    composer.updateRememberedValue(onValueCallback)
                                }
                                val navigator = activity.navigator
                                // It is keyed on the navigator instance, so a different navigator
                                // leads to a new reference.
                                val changedNavigator = composer.changed(navigator)
                                var onNavigatorReference = composer.rememberedValue()
                                if (changedNavigator || onNavigatorReference === empty) {
                                    onNavigatorReference = D0.p_2(navigator, 4)
                                    composer.updateRememberedValue(onNavigatorReference)
                                }
                                val viewModel = activity.viewModel
                                val changedViewModel = composer.changed(viewModel)
                                var onBannerClicked = composer.rememberedValue()
                                if (changedViewModel || onBannerClicked === empty) {
                                    // Binds trackOnBannerClicked of the current view model as a
                                    // two-argument function. A new view model instance replaces
                                    // the binding.
                                    onBannerClicked = FunctionReferenceAdapter(
                                        2, viewModel, SeltaRiaItemViewModel::class.java, "trackOnBannerClicked",
                                        "trackOnBannerClicked(ZLcom/app/tgtg/model/remote/item/response/BasicItem;)V",
                                        0, 2
                                    )
                                    composer.updateRememberedValue(onBannerClicked)
                                }
                                // The casts assume that each remembered object implements the
                                // function type in its position. The eight callbacks must keep
                                // this order.
                                SeltaRiaScreen.ItemScreen(
                                    item, isLoading, isEnabled, eventFlow,
                                    onItemAction as () -> Unit,
                                    onActivityReference as (Any?) -> Unit,
                                    onSecondItemAction as () -> Unit,
                                    onActivityCallback as (Any?) -> Unit,
                                    onThirdItemAction as () -> Unit,
                                    onValueCallback as (Any?) -> Unit,
                                    onNavigatorReference as () -> Unit,
                                    onBannerClicked as (Any?, Any?) -> Unit,
                                    composer, 805306368
                                )
                            } else {
                                // With no item and enabled false, nothing is drawn. The
                                // endReplaceGroup below closes whichever group was opened.
                                composer.startReplaceGroup(1557059484)
                            }
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val modifier = state as t_2
                val text = value as String
                val onClick = callback as () -> Unit
                val composer = p1 as r_2
                // TextRow takes the flags and composer first, unlike the other rows, which take
                // them last.
                FormRows.TextRow(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer, modifier, text, onClick, enabled)
            }
            5 -> {
                val modifier = state as t_2
                val icon = value as k1.q_2
                val onClick = callback as () -> Unit
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(1)
                FormRows.IconRow(modifier, enabled, icon, onClick, composer, changed)
            }
            6 -> {
                val modifier = state as t_2
                val onClick = value as () -> Unit
                val onChange = callback as (Any?) -> Unit
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(1)
                SectionContent.OptionsSection(modifier, enabled, onClick, onChange, composer, changed)
            }
            7 -> {
                val item = value as ScreenItem
                val onClick = callback as () -> Unit
                val modifier = state as t_2
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(1)
                SectionContent.ItemSection(item, enabled, onClick, modifier, composer, changed)
            }
            8 -> {
                val contactInfo = state as ContactInfo
                val viewModel = value as ContactFormViewModel
                val text = callback as String
                val composer = p1 as r_2
                val flags = p2 as Int
                // If composer.N returns false, the body is skipped through skipToGroupEnd.
                if (composer.N(1 and flags, (flags and 3) != 2)) {
                    val changedViewModel = composer.changed(viewModel)
                    var onOpen = composer.rememberedValue()
                    if (changedViewModel || onOpen === empty) {
                        // This is keyed only on the view model, so changes to text or enabled keep
                        // the same object.
                        onOpen = com.braze.ui.a_2(viewModel, 23)
                        composer.updateRememberedValue(onOpen)
                    }
                    // text is compared by instance, so an equal but different String still
                    // rebuilds onChange.
                    val changedText = composer.changed(viewModel) or composer.changedInstance(text)
                    val isEnabled = enabled
                    val changedChange = changedText or composer.changed(isEnabled)
                    var onChange = composer.rememberedValue()
                    if (changedChange || onChange === empty) {
                        // onChange captures viewModel, text and enabled, so a change to any of
                        // them rebuilds it.
                        onChange = ContactFormCallback(viewModel, text, isEnabled)
                        composer.updateRememberedValue(onChange)
                    }
                    // onSubmit also captures contactInfo, so a new contact rebuilds it as well.
                    val changedSubmit = composer.changed(viewModel) or composer.changedInstance(text) or composer.changed(contactInfo)
                    var onSubmit = composer.rememberedValue()
                    if (changedSubmit || onSubmit === empty) {
                        onSubmit = ContactFormAction(viewModel, text, contactInfo, 0)
                        composer.updateRememberedValue(onSubmit)
                    }
                    SheetContent.ContactSheet(
                        isEnabled, contactInfo, onOpen as () -> Unit,
                        onChange as (Any?, Any?) -> Unit, onSubmit as () -> Unit, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch serves caseIndex 9 and any other index not listed. first and second
                // may be null here.
                val modifier = state as t_2
                val first = value as Int?
                val second = callback as Int?
                val composer = p1 as r_2
                val changed = app.compose.snapshot.ComposeUtils.updateChangedFlags(3511)
                Labels.CountLabel(modifier, first, second, enabled, composer, changed)
            }
        }
    }
}
