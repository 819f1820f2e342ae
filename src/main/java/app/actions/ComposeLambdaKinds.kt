/*
 * Runs one lambda body chosen by caseIndex, over a target and two arguments, and returns that
 * body's result. Most kinds are composable bodies: p1 is the Composer and p2 the changed-flags
 * int, and each either skips its group or calls one composable with data from the target. Kind 4
 * turns a saver's map into a flat list. Kind 6 is one step of a fold over a coroutine context,
 * checked against a collector's context. Kind 7 merges a changed set into pending notifications
 * with compare-and-set, and kind 21 reacts to lifecycle events. Any index without its own branch,
 * such as 5, 9 or 13, falls to the loader card.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.actions

import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k0_2
import app.ui2.PromoHost
import banners.BannerComposables
import basket.BasketItemComposables
import app.dispatch3.SwitchFunction0
import cards.CategoryCardViewHolder
import charity.CharityViewModel
import app.ui.util.AppUtils
import com.app.tgtg.customview.BasketButtonRow
import com.app.tgtg.customview.TagContainerView
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.feature.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.feature.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose.DeliveryCategoryCarousel
import com.app.tgtg.feature.recipegenerator.ui.DiscoverRecipeGeneratorPromoView
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.google.android.gms.internal.measurement.D1_2
import composables.SizeModifiers
import app.compose.widgets.AppUiHelpers
import contactus.CharityContactState
import app.coroutine2.ContentState
import content.IngredientRow
import content.TagRow
import coroutines.ChildJob
import coroutines.CoroutineJobHandle
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Job as JobElement
import coroutines.JobKey
import dialogs.DialogComposables
import app.ui.itemcard.ErrorInfo
import app.ui.itemcard.ItemSectionsKt
import events.EventLoop
import flow.ContextHolder
import flowscope.ScopedCoroutine
import helpdesk.HelpdeskComposables
import helpdeskbase.BaseComposeFragment
import ingredients.IngredientComposables
import initializers.Emitter
import app.basket.compose2.ItemComposables
import app.basket.ui2.ContentBinding
import itemstate.ItemCardState
import itemui.OfferComposables
import itemview.ItemViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import app.charity.home.ListingHeader
import listing.ListingViewModel
import listingrender.ListingRenderer
import loader.LoaderHost
import app.ui7.LoaderContent
import mapping.SettingsViewModelLambda
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.ItemRow
import app.ui.wrappers.RememberedFlag
import app.ui.wrappers.TextComposable
import navigation.Navigator
import notifications.NotificationSettingsAction
import app.settings3.SettingsScreenKt
import palette.MapSheetData
import app.recipe.model.RecipeIngredient
import recipes.RecipeStep
import app.recipe.model.ItemFooter
import app.compose.snapshot.BranchingSuspendLambda
import app.compose.snapshot.ComposeLogger
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import androidx.compose.runtime.MutableState
import saveable.RememberHelper
import saveable.SaveScope
import scroll.ListState
import app.notificationsettings.SettingsAction
import shapes.ThemeColor
import app.misc.Notification
import app.misc.NotifierSet
import app.misc.SwitchLambda
import app.item.ui2.BannerParams

/**
 * ComposeLambda's kinds that the tree does not build yet: copies of libraries' own lambdas (kotlinx.coroutines'
 * flow-context check, Compose's snapshot apply observers, a saveable's saver) under renamed members, and kinds
 * whose screens, fragments and rows no file declares or builds yet. Left out of the build (build/excluded.txt):
 * ComposeLambda holds the kinds that the activities start.
 */
internal fun composeLambdaKind(target: Any?, caseIndex: Int, p1: Any?, p2: Any?): Any? {
    // The when's value is the branch's last expression, so every composable kind hands back Unit
    // while kinds 4, 6 and 7 return real values.
    return when (caseIndex) {
            0 -> {
                val fragment: BaseComposeFragment = target as QuestionFragment
                val composer = p1 as Composer; val flags = p2 as Int
                // shouldExecute gets two things: whether the low two flag bits differ from 2, and
                // bit 0. For example, flags 6 give 6 and 3 = 2, so the composer may skip the
                // group. Flags 1 give 1, so the question screen is composed.
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else { OrderComponents.questionScreen(fragment.screenState(), composer, 0) }
                Unit
            }

            1 -> {
                val fragment: BaseComposeFragment = target as TopicFragment
                val composer = p1 as Composer; val flags = p2 as Int
                // The same skip check is used as in kind 0; only the fragment type and the screen
                // composable differ.
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else { HelpdeskComposables.topicScreen(fragment.screenState(), composer, 0) }
                Unit
            }

            // Here p2 is only cast. A fixed mask from ComposeUtils.changedFlags is passed on
            // instead of the caller's flags, as in kinds 3, 10–15, 22 and 24–28.
            2 -> { val info = target as ErrorInfo; val composer = p1 as Composer; p2 as Int; ItemSectionsKt.errorSection(info, composer, ComposeUtils.changedFlags(1)); Unit }
            // On the target's own a method the flags come first and the composer second, the
            // reverse of the static composable calls; kinds 12, 22, 24, 27 and 28 follow the same
            // order.
            3 -> { val sheet = target as MapBottomSheet; val composer = p1 as Composer; p2 as Int; sheet.a(ComposeUtils.changedFlags(1), composer); Unit }
            4 -> {
                val mapper = target as SettingsViewModelLambda
                // The mapper's result must be a Map, or the cast throws. For example, {a=1, b=2}
                // becomes [a, 1, b, 2], in the map's own iteration order.
                val scope = p1 as SaveScope
                val item = p2
                // Flattens the saved map into alternating key/value entries
                (mapper.invoke(scope, item) as Map<*, *>).flatMap { listOf(it.key, it.value) }
            }

            6 -> {
                val contextHolder = target as ContextHolder
                // stateInt is the running value of the fold. An element equal to the collector's
                // element under the same key adds one, and a different element sets it to
                // Int.MIN_VALUE.
                var stateInt = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // stateElement is null when the collector's context holds nothing under this key.
                val stateElement = contextHolder.collectContext[key]
                // Jobs are not compared directly: the emitting job may be a scoped child of the
                // collector's job, so its chain of parents is walked instead.
                if (key === JobKey.instance) {
                    val expectedJob = stateElement as JobElement?
                    // Walks up through scoped coroutines to find the job that emitted
                    var current: JobElement? = element as JobElement
                    var originChild: Any? = null
                    while (current != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopedCoroutine. If the parents run out first, originChild stays null.
                        if (current === expectedJob || current !is ScopedCoroutine) {
                            originChild = current
                            break
                        }
                        // The parent is read through the job's parent handle. A null handle ends
                        // the walk, just as a null parent does.
                        val handle = CoroutineJobHandle.parentHandle.get(current) as ChildJob?
                        current = handle?.parent
                    }

                    // The check passes only when the walk ended exactly on the collector's job, or
                    // when both are null. Any other job makes the emission an error.
                    if (originChild !== expectedJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $originChild, expected child of $expectedJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // A job counts one only when the collector has a job of its own, just as an
                    // equal non-job element counts one below.
                    if (expectedJob != null) stateInt++
                } else if (element !== stateElement) {
                    // Int.MIN_VALUE keeps the result far below any real count, even after later
                    // elements add one each.
                    stateInt = Int.MIN_VALUE
                } else {
                    stateInt++
                }
                stateInt
            }

            7 -> {
                val notifierSet = target as NotifierSet
                val set = p1 as Set<*>
                p2 as Notification
                // pendingChanges holds null, a single Set, or a List of sets.
                val pending = notifierSet.pendingChanges
                // Lock-free merge of the changed set into the pending notifications
                while (true) {
                    val old = pending.get()
                    // Traced: null becomes just the new set S. A pending set A becomes [A, S]. A
                    // pending list [A, B] becomes [S, A, B], with the new set first.
                    val updated: Collection<*> = when (old) {
                        null -> set
                        is Set<*> -> listOf(old, set)
                        is List<*> -> listOf(set) + old
                        else -> ComposeLogger.fail("Unexpected notification")
                    }
                    // compareAndSet is retried while pending still holds old. Once another thread
                    // has replaced it, the outer loop reads the new value and builds the merge
                    // again.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The scheduler is invoked only when there are observers. Without them
                            // the changes just stay pending.
                            if (notifierSet.hasObservers()) { notifierSet.scheduler.invoke(SwitchFunction0(notifierSet, 23)) }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            // This kind passes changedFlags(9), where the other fixed-mask kinds pass 1.
            10 -> { val item = target as BasketItem; val composer = p1 as Composer; p2 as Int; BasketItemComposables.basketItem(item, composer, ComposeUtils.changedFlags(1)); Unit }
            11 -> { val row = target as ItemRow; val composer = p1 as Composer; p2 as Int; BannerComposables.itemRowContent(row, composer, ComposeUtils.changedFlags(9)); Unit }
            12 -> { val view = target as DiscoverRecipeGeneratorPromoView; val composer = p1 as Composer; p2 as Int; view.a(ComposeUtils.changedFlags(1), composer); Unit }
            14 -> { val ingredient = target as RecipeIngredient; val composer = p1 as Composer; p2 as Int; ItemFooter.ingredient(ingredient, composer, ComposeUtils.changedFlags(1)); Unit }
            15 -> { val step = target as RecipeStep; val composer = p1 as Composer; p2 as Int; ItemFooter.step(step, composer, ComposeUtils.changedFlags(1)); Unit }
            17 -> {
                val params = target as BannerParams
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    // The click lambda is built only when params changed or nothing was remembered
                    // yet (Composer.Empty). It is then stored, so that later compositions reuse
                    // the same instance.
                    BannerComposables.introBanner(params.banner as BasketIntroBannerMnu, composer.changed(params).let { changed -> composer.rememberedValue().let { if (changed || it === androidx.compose.runtime.Composer.Empty) {
                        com.braze.ui.a_2(params, 12).also { composer.updateRememberedValue(it) }
                    } else it } } as () -> Unit, composer, 0)
                }
                Unit
            }

            18 -> {
                val itemState = target as ItemCardState
                val composer = p1 as Composer; val flags = p2 as Int
                // The skip check is the same as in kind 0, written here as an if-expression.
                if (!composer.shouldExecute(if ((flags and 3) != 2) true else false, flags and 1)) { composer.skipToGroupEnd() } else { ItemComposables.itemCard(itemState.item, itemState.basketManager, itemState.position, itemState.isEnabled, itemState.callbacks, composer, 0) }
                Unit
            }

            19 -> {
                val item = target as BaseItemMnuV2
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    // A null tag list and an empty one are treated alike: neither shows a tag row.
                    val tagValue = item.getTags().let { if (it.isNullOrEmpty()) null else it }
                    // Two different group keys let the composer tell the state with tags from the
                    // state without them. endReplaceGroup closes whichever group was opened.
                    if (tagValue == null) composer.startReplaceGroup(-1999026034) else {
                        composer.startReplaceGroup(-1999026033)
                        D1_2.s(tagValue, composer, 0)
                    }
                    composer.endReplaceGroup()
                }
                Unit
            }

            20 -> {
                val listingHeader = target as ListingHeader
                val composer = p1 as Composer; val flags = p2 as Int
                // The header's title is resolved inside the composition before it is passed to the
                // text composable.
                if (!composer.shouldExecute(if ((flags and 3) != 2) true else false, flags and 1)) { composer.skipToGroupEnd() } else { TextComposable.text(OrderComponents.resolveText(listingHeader.title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142) }
                Unit
            }

            21 -> {
                val viewModel = target as ListingViewModel
                p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                // Only ON_RESUME does anything. refresh runs first, then an EventLoop task is
                // launched in the scope that k0_2.f gives for the view model. Every other event
                // returns Unit unchanged.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        viewModel.refresh()
                        CoroutineLauncher.launch(k0_2.f(viewModel), null, null, EventLoop(viewModel, null, 5), 3)
                    }
                    else -> {}
                }
                Unit
            }

            22 -> { val carousel = target as DeliveryCategoryCarousel; val composer = p1 as Composer; p2 as Int; carousel.a(ComposeUtils.changedFlags(1), composer); Unit }
            24 -> { val renderer = target as ListingRenderer; val composer = p1 as Composer; p2 as Int; renderer.a(ComposeUtils.changedFlags(1), composer); Unit }
            25 -> { val row = target as IngredientRow; val composer = p1 as Composer; p2 as Int; IngredientComposables.ingredientRow(row, composer, ComposeUtils.changedFlags(1)); Unit }
            26 -> { val row = target as TagRow; val composer = p1 as Composer; p2 as Int; OfferComposables.tagRow(row, composer, ComposeUtils.changedFlags(1)); Unit }
            27 -> { val row = target as BasketButtonRow; val composer = p1 as Composer; p2 as Int; row.a(ComposeUtils.changedFlags(1), composer); Unit }
            28 -> { val view = target as TagContainerView; val composer = p1 as Composer; p2 as Int; view.a(ComposeUtils.changedFlags(1), composer); Unit }
            else -> {
                // Every caseIndex not matched above ends here, so an unknown index shows the
                // loader instead of failing.
                val loaderHost = target as LoaderHost
                val composer = p1 as Composer; val flags = p2 as Int
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) { composer.skipToGroupEnd() } else {
                    val colors = AnimationSpecs.loaderColors(MapSheetData.palette, composer, 6)
                    val shape = ThemeColor.rounded(12)
                    // The loader is drawn at a fixed 70 dp with a testTag that UI tests can find
                    // it by. Its content lambda is remembered under a fixed key, so it is not
                    // rebuilt on each recomposition.
                    AnimationSpecs.loaderCard(androidx.compose.ui.Modifier.size(compose.dp(70)).testTag("TGTGLoader"), shape, colors, null, null, app.compose.snapshot.ComposeUtils.rememberComposableLambda(1176078017, LoaderContent(loaderHost, 0), composer), composer, 196614, 24)
                }
                Unit
            }
    }
}
