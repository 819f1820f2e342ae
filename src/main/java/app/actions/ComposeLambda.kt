/*
 * Emits one composable body for each integer kind. An instance holds a captured activity and a
 * kind. When invoke is called with a Composer and change flags, it casts the activity to that
 * kind's type and emits its screen. Each handled kind first asks the composer whether it may skip.
 * It then reads state from the activity, keeps callback objects in remembered composer slots and
 * passes them to a screen composable. Slots are read by position, so within a kind the order of
 * rememberedValue calls must stay the same from one composition to the next.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.actions

import cards.CategoryCardViewHolder
import charity.CharityViewModel
import app.ui.util.AppUtils
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import dialogs.DialogComposables
import app.notificationsettings.SettingsAction
import app.compose.widgets.AppUiHelpers
import charity.CharitySupportViewModel
import app.coroutine2.ContentState
import app.basket.ui2.ContentBinding
import itemui.OfferComposables
import itemview.ItemViewModel
import kotlin.reflect.KFunction
import androidx.compose.material3.SnackbarHostState as RememberedFlag
import notifications.NotificationSettingsAction
import app.settings3.settingsScreen
import app.compose.snapshot.BranchingSuspendLambda
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.rememberNavController
import app.seltaria.StateToggleLambda
import app.misc.SwitchLambda

/**
 * Each kind casts captured to its own activity type. A captured value that does not match
 * caseIndex fails with a ClassCastException at the first cast, for example a ParcelBasketActivity
 * paired with kind 5.
 */
class ComposeLambda(val captured: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    constructor(captured: Any?, unused: Int, caseIndex: Int) : this(captured, caseIndex)

    /**
     * p1 must be a Composer and p2 an Int of change flags. Every handled kind returns Unit, and
     * any other kind throws IllegalArgumentException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = captured
        return when (caseIndex) {
            5 -> {
                val thisActivity = target as MainCharityActivity
                val composer = p1 as Composer; val flags = p2 as Int
                // shouldExecute gets whether inputs may have changed, plus the force bit. For
                // example, flags = 2 gives 2 and 3 = 2, so the first argument is false and the
                // composer may call skipToGroupEnd to keep the previous output. flags = 3 gives
                // true, with force bit 1.
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    val navController = compose.composeValue(composer) { rememberNavController() }
                    // hasUser is worked out again each time this body runs. A user whose
                    // charityUserDetails is null gives false.
                    val hasUser = (thisActivity.viewModel.value as CharityViewModel).repository.getUser().charityUserDetails != null
                    // A new reference to the activity's finish is stored only when the activity
                    // changed or rememberedValue() returns Composer.Empty. Otherwise the stored
                    // instance is reused, and later callback arguments in this file follow the same
                    // pattern.
                    AppUtils.NavigationScreen(navController, hasUser,
                        composer.changed(thisActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                            (thisActivity::finish).also { composer.updateRememberedValue(it) }
                        } else it } } as KFunction<*> as kotlin.jvm.functions.Function0<*>, composer, 0)
                }
                Unit
            }

            8 -> {
                val thisActivity = target as ParcelBasketActivity
                val composer = p1 as Composer; val flags = p2 as Int
                // BasketScreen2 receives the activity directly with no remembered callbacks, so
                // the skip check is the only thing that avoids recomposing it.
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else { ContentBinding.BasketScreen2(null, thisActivity, composer, 0) }
                Unit
            }

            9 -> {
                val thisActivity = target as NotificationSettingsActivityOld
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute(if ((flags and 3) != 2) true else false, flags and 1)) { composer.skipToGroupEnd() } else {
                    // The title is read from resources each time the body runs, not remembered.
                    val title = thisActivity.getString(2132019032)
                    // SettingsAction is remembered against the activity, so a recomposition with
                    // the same activity passes the same callback instance to topBar.
                    DialogComposables.topBar(title, null, 0L, 0L, composer.changed(thisActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        SettingsAction(thisActivity, 5).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, null, null, null, composer, 0, 238)
                }
                Unit
            }

            13 -> {
                val itemActivity = target as ItemViewActivity
                val itemVm = itemActivity.viewModel
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    // y0 follows screenState. Each new value recomposes this body and drives the
                    // AnimatedContent below.
                    val y0 = ComposeUtils.collectAsState((itemVm.value as ItemViewModel).screenState, composer, 0)
                    // Both remembered values are created once, when K() returns
                    // androidx.compose.runtime.Composer.Empty. The flag state starts false.
                    val rememberedFlag = composer.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) RememberedFlag().also { composer.updateRememberedValue(it) } else it } as RememberedFlag
                    val hasOfferExpiredState = composer.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) ComposeUtils.mutableStateOf(false).also { composer.updateRememberedValue(it) } else it } as MutableState<*>
                    val y = compose.composeValue(composer) { rememberSaveable(saver = LazyListState.Saver) { LazyListState() } }
                    // With Unit as its key, the effect is launched when this body enters
                    // composition and is not relaunched on recomposition. The suspend lambda is
                    // given the same rememberedFlag and hasOfferExpiredState instances that the
                    // dialog branch and content lambda below use.
                    ComposeUtils.launchedEffect(composer, Unit, composer.changed(itemActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) BranchingSuspendLambda(itemActivity, rememberedFlag, hasOfferExpiredState, null, 27).also { composer.updateRememberedValue(it) } else it } } as (Any?, Any?) -> Any?)
                    // The dialog branch sits in its own replace group, and each branch uses a
                    // different key. This keeps the slots remembered inside the dialog from
                    // shifting the slots of transitionSpec and contentKey when the state flips.
                    if (hasOfferExpiredState.value as Boolean) {
                        composer.startReplaceGroup(183132024)
                        // This StateToggleLambda is remembered once with no activity check, so the
                        // same instance stays for as long as this slot lives.
                        OfferComposables.offerDialog((itemVm.value as ItemViewModel).offer, composer.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) {
                            StateToggleLambda(hasOfferExpiredState, 10).also { composer.updateRememberedValue(it) }
                        } else it } as () -> Unit, composer, 48)
                    } else composer.startReplaceGroup(179137860)
                    // Closes whichever group was started above. Each branch must start exactly one
                    // group so this call stays balanced.
                    composer.endReplaceGroup()
                    // transitionSpec and contentKey are each remembered once with no key.
                    // AnimatedContent therefore receives the same lambda instances on every
                    // recomposition.
                    val transitionSpec = composer.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) SwitchLambda(11).also { composer.updateRememberedValue(it) } else it } as AnimatedContentTransitionScope<ContentState>.() -> ContentTransform
                    val contentKey = composer.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) SwitchLambda(12).also { composer.updateRememberedValue(it) } else it } as (ContentState) -> Any?
                    val content = composition.composableAs<@Composable AnimatedContentScope.(ContentState) -> Unit>(app.compose.snapshot.ComposeUtils.rememberComposableLambda(1073877298, CategoryCardViewHolder(itemActivity, rememberedFlag, y, 2), composer))
                    // The shown ContentState comes from y0, so a new screenState value starts a
                    // transition built by transitionSpec. contentKey decides whether two states
                    // count as the same content.
                    compose.callComposable(composer) { AnimatedContent(y0.value as ContentState, transitionSpec = transitionSpec, contentKey = contentKey, content = content) }
                }
                Unit
            }

            16 -> {
                val contactUsActivity = target as CharityContactUsActivity
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    // contactUs receives the view model and the activity's finish. As in kind 5,
                    // finish is remembered against the activity and replaced only when the
                    // activity changes or the slot is empty.
                    AppUiHelpers.contactUs(null, contactUsActivity.viewModel.value as CharitySupportViewModel, composer.changed(contactUsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        (contactUsActivity::finish).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer, 0)
                }
                Unit
            }

            23 -> {
                val settingsActivity = target as NotificationSettingsActivity
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    // x is read each time this body runs, so a change in whether notifications are
                    // enabled shows up only when the body recomposes.
                    val x = settingsActivity.notificationsEnabled()
                    // The six callbacks differ only by their kind, and each is remembered
                    // separately. Their order must match the parameter order of settingsScreen.
                    settingsScreen(null, x, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        // The kinds passed here are 0, 1, 8, 2, 4 and 5, in that order. Each slot
                        // makes its own changed check, so a new activity replaces all six
                        // callbacks in one composition.
                        NotificationSettingsAction(settingsActivity, 0).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        NotificationSettingsAction(settingsActivity, 1).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        NotificationSettingsAction(settingsActivity, 8).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        NotificationSettingsAction(settingsActivity, 2).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        NotificationSettingsAction(settingsActivity, 4).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer.changed(settingsActivity).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        NotificationSettingsAction(settingsActivity, 5).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer, 0)
                }
                Unit
            }

            // The other kinds are in ComposeLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ComposeLambda has no kind $caseIndex")
        }
    }
}
