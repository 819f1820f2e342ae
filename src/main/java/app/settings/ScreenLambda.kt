/*
 * Builds one two-argument callback object that can render or update any of many screens, picking
 * its behaviour from kind, which is fixed when the object is built. Each constructor puts up to
 * five values into capturedA through capturedE in its own slot order. invoke casts them back to
 * the types its branch expects, so a constructor's slot layout must match the reads of the kind it
 * builds. Most branches take p1 as the composer: some pass the values straight to a screen
 * composable with fixed flags, others check p2's change bits, keep callback objects in the
 * composer's slots and skip when nothing changed. Kind 15 instead writes a Boolean and an Int into
 * captured state holders and notifies a basket listener.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.settings

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityHelper
import androidx.compose.foundation.BackgroundModifiers
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.foundation.layout.SizeModifiers
import app.actions.ActionSheetState
import app.coroutine.lambda.Analytics
import app.animation.AnimationComposition
import app.animation.result.CompositionResult
import app.badges.filter.HolderType
import app.badges.list.ItemHolder
import app.badges.ui.BadgeDetails
import app.badges.ui.BadgeScreensKt
import app.basket.BasketQuantityHandler
import app.basket.BasketQuantityListener
import app.charity.home.CharityHomeCoroutine
import app.charity.home.CharityHomeViewModel
import app.charity.home.HomeNavTab
import app.charity.home.OrderScreensKt
import app.charity.home.ReminderFrequency
import app.charity.ui.CharityItemComposables
import app.compose.snapshot.ComposeUtils
import app.compose.snapshot.IntStateBox
import app.compose.snapshot.LongStateBox
import app.compose.snapshot.LoyaltyViewModel
import app.compose.snapshot.ReadableState
import app.compose.snapshot.StateBox
import app.compose.snapshot.StateWriteLambda
import androidx.compose.runtime.Composer as UiComposer
import app.config.ScreenConfig
import app.coroutines.BlockingRunner
import app.feature.bucketlist.BucketListComposables
import app.feature.recipegenerator.BucketListRouter
import app.item.allergens.AllergenComposables
import app.item.viewmodel.RatingActionLambda
import app.item.viewmodel.RatingCloseLambda
import app.item.viewmodel.RatingViewModel
import app.lists.ListScreens
import app.loyalty.LoyaltyContentHolder
import app.misc.BoxLayout
import app.misc.BoxPolicies
import app.misc.InsetValues
import app.navigation.NavigationHandler
import app.notifications.NotificationSettings
import app.order.ui.OrderSheetKt
import app.order.ui.OrderViewModel
import app.profile.ProfileViewModel
import app.profile.actions.ProfileActivityLambda
import app.profile.actions.ProfileOpenLambda
import app.profile.actions.ProfileSelectLambda
import app.profile.avatar.AvatarComposables
import app.profile.detail.FeatureDetailComposables
import app.profile.feature.FeatureClickLambda
import app.profile.feature.ProfileFeatureComposables
import app.profile.header.ProfileHeaderComposables
import app.profile.image.ProfileImage
import app.profile.menu.ActivityActionLambda
import app.profile.screen.ProfileScreenComposables
import app.profile.state.ProfileUiState
import app.promo.PromoHost
import app.promo.ui.PromoComposables
import app.rating.ui.RatingComposables
import app.routes.RouteArgs
import app.routing.Navigator
import app.ui.actions.ActionHolder
import app.ui.animation.AnimationViews
import app.ui.callbacks.SemanticsLambda
import app.ui.compose.LambdaContent
import app.ui.dialogs.DialogComposables
import app.ui.draw.ClipModifiers
import app.ui.factory.ModifierFactoryLambda
import app.ui.graphics.GraphicsShapes
import app.ui.invitation.InvitationComposables
import app.ui.invokers.InvokeLambda
import app.ui.keys.NodeKeys
import app.ui.lambda.ComposableLambdaFactory
import app.ui.lambdas.ClickStateLambda
import app.ui.lambdas.LabelSemanticsLambda
import app.ui.material.CardHelpers
import app.ui.material.SheetVisibilityState
import app.ui.modifier.ModifierComposition
import app.ui.modifier.UiModifier
import app.ui.node.NodeSetters
import app.ui.platform.InspectorDefaults
import app.ui.res.ResourceHelpers
import app.ui.semantics.SemanticsHelpers
import app.ui.shadow.ShadowModifiers
import app.ui.shape.ShapeFactory
import app.ui.shared.SharedComposables
import app.ui.sheets.SheetComposables
import app.ui.text.TextResources
import app.ui.wrappers.ConfigValue
import app.ui.wrappers.AnimationSpecs
import theme.AppColors
import theme.Dimens
import voucher.VoucherComposables
import wallet.client.WalletClientHolder
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared two-argument callback for many screens; [kind] selects which captured values are used and how.
 */
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set once in a constructor and only read by the when in invoke, so any value outside 0
     * through 27 runs the else branch that renders ProfileContent.
     */
    @JvmField
    val kind: Int

    /**
     * The five captured slots have no fixed meaning of their own. Each branch of invoke reads them
     * in its own order and casts them without checks, so a slot holding the wrong type throws
     * ClassCastException only when that branch runs, not at construction.
     */
    @JvmField
    val capturedA: Any?

    @JvmField
    val capturedB: Any?

    @JvmField
    val capturedC: Any?

    @JvmField
    val capturedD: Any?

    @JvmField
    val capturedE: Any?

    constructor(first: StateBox?, second: Any?, third: Any?, fourth: Any?, fifth: StateBox?, kind: Int) {
        // Generic constructor that keeps the A to E order. Its first and fifth parameters are
        // typed StateBox, which fits kind 9, the branch that reads state holders from slots A and
        // E.
        this.kind = kind
        capturedA = first
        capturedB = second
        capturedC = third
        capturedD = fourth
        capturedE = fifth
    }

    /**
     * p1 is the composer in every branch except kind 15. p2 is either ignored or the Int
     * change-flag word, and every branch returns Unit. In the composer-taking branches p1 must not
     * be null if the branch calls composer methods directly, because those branches cast it to a
     * non-null type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // root is the empty Modifier that the modifier chains below start from. empty is the
        // composer's marker for a remembered slot that has never been written, and each remember
        // step compares against it by identity.
        val root = androidx.compose.ui.Modifier
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            // Kind 0 passes the five captured values straight to SettingsContent. p2 is never read
            // here, and the flags come from ComposeUtils.updateFlags with a fixed constant, so
            // this branch never asks the composer whether it may skip.
            0 -> {
                val vm = capturedA as SheetVisibilityState?
                val openZone = capturedB as ScreenConfig?
                val onOpenZone = capturedC as Function0<*>?
                val onBack = capturedD as Function0<*>?
                val onToggle = capturedE as String?
                val composer = p1 as UiComposer?
                SettingsScreens.SettingsContent(
                    vm, openZone, onOpenZone, onBack, onToggle, composer,
                    ComposeUtils.updateFlags(24577)
                )
                return Unit
            }
            // Kind 1 is restartable: it shows the loyalty content inside an animated-visibility
            // wrapper with separate fade-in and fade-out specs. The inner content lambda receives
            // the captured values in A, B, C, E, D order, which is the order the kind-1
            // constructor takes them in.
            1 -> {
                val visible = capturedA as LoyaltyContentHolder?
                val screenState = capturedB as LoyaltyViewModel?
                val onClaim = capturedC as Function0<*>?
                val loyaltyCard = capturedE as LoyaltyCardDetails?
                val onDismiss = capturedD as Function0<*>?
                val composer = p1 as UiComposer
                // p2 must be a non-null Int here. A null or any other type throws on this cast
                // before anything is drawn.
                val changed = p2 as Int
                // The low two bits of changed tell whether the inputs may have changed. For
                // changed = 2, 2 and 3 is 2, so the first argument is false and the composer may
                // skip. For changed = 0 or 1 the first argument is true. Bit 0 is passed through
                // as the second argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The first argument is the constant true. The key 1815860123 names the
                    // content lambda that ComposableLambdaFactory builds from the five captured
                    // values, and the composer keeps that lambda across passes.
                    AnimatedVisibilityHelper.enter(
                        true,
                        null,
                        AnimationSpecs.fadeIn(ConfigValue(1000, 1500, null, 4), 2),
                        AnimationSpecs.fadeOut(ConfigValue(1500, 0, null, 4), 2),
                        null,
                        ComposableLambdaFactory.create(
                            1815860123,
                            LambdaContent(visible, screenState, onClaim, loyaltyCard, onDismiss),
                            composer
                        ),
                        composer,
                        200070,
                        18
                    )
                } else {
                    // When the composer decides to skip, skipToGroupEnd takes the place of the
                    // whole body, so its slots stay lined up with the previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2 passes the values on unchanged, but onToggle is read from slot E and onBack
            // from slot D, the slots the kind-2 constructor puts them in.
            2 -> {
                val modifier = capturedA as UiModifier?
                val settings = capturedB as NotificationSettings?
                val onOpenZone = capturedC as Function0<*>?
                val onToggle = capturedE as Function2<*, *, *>?
                val onBack = capturedD as Function0<*>?
                val composer = p1 as UiComposer?
                SharedComposables.NotificationSettingsContent(
                    modifier, settings, onOpenZone, onToggle, onBack, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 3 hands the rendering to the activity's own renderScreen method instead of a
            // top-level composable.
            3 -> {
                // This is a non-null cast, so a null in capturedA throws here rather than being
                // passed on.
                val activity = capturedA as CharityOrderActivity
                val order = capturedB as Order?
                val scrollY = capturedC as StateBox?
                val model = capturedD as StateBox?
                val toggle = capturedE as Function1<*, *>?
                val composer = p1 as UiComposer?
                activity.renderScreen(order, scrollY, model, toggle, composer, ComposeUtils.updateFlags(433))
                return Unit
            }
            // Kind 4 reads the title String from slot E and the two callbacks from C and D, the
            // layout written by the constructor that takes a modifier, two values, a String and
            // two more values.
            4 -> {
                val modifier = capturedA as UiModifier?
                val badge = capturedB as BadgeDetails?
                val title = capturedE as String?
                val onClick = capturedC as Function0<*>?
                val onBack = capturedD as Function0<*>?
                val composer = p1 as UiComposer?
                BadgeScreensKt.UnlockedBadgeSheet(
                    modifier, badge, title, onClick, onBack, composer,
                    ComposeUtils.updateFlags(27697)
                )
                return Unit
            }
            // Kind 5 reads the type from D, the share callback from E and the click callback from
            // C, matching the kind-5 constructor.
            5 -> {
                val modifier = capturedA as UiModifier?
                val items = capturedB as ItemHolder?
                val type = capturedD as HolderType?
                val onShare = capturedE as Function1<*, *>?
                val onClick = capturedC as Function0<*>?
                val composer = p1 as UiComposer?
                BadgeScreensKt.BadgeList(
                    modifier, items, type, onShare, onClick, composer,
                    ComposeUtils.updateFlags(27649)
                )
                return Unit
            }
            // Kind 6 reads message from E, userName from A and onConfirm from B, the scattered
            // layout written by the kind-6 constructor.
            6 -> {
                val message = capturedE as String?
                val userName = capturedA as String?
                val onBack = capturedC as Function0<*>?
                val onUserName = capturedD as Function0<*>?
                val onConfirm = capturedB as Function0<*>?
                val composer = p1 as UiComposer?
                InvitationComposables.showConfirmDialog(
                    message, userName, onBack, onUserName, onConfirm, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 7 reads slots A to E in plain order and passes them to OrderSheet.
            7 -> {
                val modifier = capturedA as UiModifier?
                val data = capturedB as OrderViewModel?
                val onClick = capturedC as Function0<*>?
                val onBack = capturedD as Function0<*>?
                val onShare = capturedE as Function0<*>?
                val composer = p1 as UiComposer?
                OrderSheetKt.OrderSheet(
                    modifier, data, onClick, onBack, onShare, composer,
                    ComposeUtils.updateFlags(3457)
                )
                return Unit
            }
            // Kind 8 reads an ArrayList from C and a String from D. A value of any other type in
            // either slot throws on the cast.
            8 -> {
                val modifier = capturedA as UiModifier?
                val state = capturedB as WalletClientHolder?
                val title = capturedE as String?
                val entries = capturedC as ArrayList<*>?
                val onRetry = capturedD as String?
                val composer = p1 as UiComposer?
                ListScreens.ListScreen(
                    modifier, state, title, entries, onRetry, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 9 is restartable and renders the order tab screen. It reads the tab index and
            // the chosen reminder from state holders, falls back to a coroutine result when no
            // reminder is chosen, and keeps a remembered writer lambda that is rebuilt only when
            // the view model changes.
            9 -> {
                // tabParam, selectedReminder and visibleKey are cast to non-null types, so a null
                // in slot A, D or E throws as soon as this branch runs.
                val tabParam: ReadableState = capturedA as StateBox
                val vm = capturedB as CharityHomeViewModel?
                val navigator = capturedC as Navigator?
                val selectedReminder: ReadableState = capturedD as StateBox
                val visibleKey = capturedE as ReadableState
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val selectedTab = HomeNavTab.INSTANCE
                    // tabIndex is whatever the tab state holds, cast to Int?, so a null state
                    // value is passed on as null.
                    val tabIndex = tabParam.value as Int?
                    val loader = CharityHomeCoroutine(vm, null, 8)
                    // reminderOptions is the String result of running a new CharityHomeCoroutine
                    // over vm through BlockingRunner.runBlocking. A non-String result throws on
                    // the cast.
                    val reminderOptions = BlockingRunner.runBlocking(EmptyCoroutineContext, loader) as String?
                    var currentReminder = selectedReminder.value as ReminderFrequency?
                    if (currentReminder == null) {
                        // No choice in state yet: fall back to the stored setting
                        val raw = BlockingRunner.runBlocking(
                            EmptyCoroutineContext,
                            CharityHomeCoroutine(vm, null, 8)
                        ) as String?
                        currentReminder = if (raw == "MODIFY") {
                            // Only the exact strings MODIFY and NOTIFICATIONS map to their enum
                            // values. Any other text, or null from the second coroutine run,
                            // becomes WEEKLY: for example "DAILY" gives WEEKLY, and so does null.
                            ReminderFrequency.MODIFY
                        } else if (raw == "NOTIFICATIONS") {
                            ReminderFrequency.NOTIFICATIONS
                        } else {
                            ReminderFrequency.WEEKLY
                        }
                    }
                    // visibleKey.value must be a non-null List. The flag passed on is true exactly
                    // when that list is empty: emptyList() gives true and a one-element list gives
                    // false.
                    val hasItems = (visibleKey.value as List<*>).isEmpty()
                    // StateWriteLambda is rebuilt only when vm is a different instance from the
                    // last composition or the slot has never been written. Otherwise the same
                    // object is reused, so OrderTabScreen gets the same callback instance across
                    // passes.
                    val vmChanged = composer.changedInstance(vm)
                    var layoutLambda = composer.rememberedValue()
                    if (vmChanged || layoutLambda === empty) {
                        layoutLambda = StateWriteLambda(9, vm, selectedReminder)
                        composer.updateRememberedValue(layoutLambda)
                    }
                    // The first argument is null, selectedTab is the shared HomeNavTab instance,
                    // and the trailing 384 and 1 are fixed flag values that this call always
                    // passes.
                    OrderScreensKt.OrderTabScreen(
                        null,
                        navigator,
                        selectedTab,
                        tabIndex,
                        currentReminder,
                        reminderOptions,
                        layoutLambda as Function1<*, *>?,
                        hasItems,
                        composer,
                        384,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 10 is restartable and renders the rating dialog. Once onDone holds true nothing
            // is drawn. Otherwise a progress fraction and two remembered callbacks go to
            // DialogRenderer.
            10 -> {
                // counter, items and onDone are cast to non-null types. The view model and the
                // activity may be null and are passed on as they are.
                val counter = capturedA as IntStateBox
                val items = capturedB as ArrayList<*>
                val vm = capturedC as RatingViewModel?
                val activity = capturedD as Activity?
                val onDone: ReadableState = capturedE as StateBox
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // onDone.value must be a non-null Boolean. The empty group with its own key
                    // lets the composer tell the hidden state apart from the dialog group when the
                    // flag flips.
                    if (onDone.value as Boolean) {
                        composer.startGroup(511014044)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(511071735)
                        // This is float division by the list size: a counter of 3 with 4 items
                        // gives 0.75. With an empty list the division yields Infinity or NaN
                        // rather than throwing.
                        val progress = counter.intValue.toFloat() / items.size
                        val stateLambda: Function0<*>?
                        if (counter.intValue > 0) {
                            // The action callback exists only once the counter is above zero; at
                            // zero stateLambda is null. Each outcome opens its own keyed group, so
                            // the remembered slot inside the first group is never mistaken for the
                            // empty second one.
                            composer.startGroup(511283434)
                            val vmChanged = composer.changedInstance(vm)
                            var remembered = composer.rememberedValue()
                            if (vmChanged || remembered === empty) {
                                // A new RatingActionLambda is created only when vm is a different
                                // instance or the slot is new.
                                remembered = RatingActionLambda(vm, 1)
                                composer.updateRememberedValue(remembered)
                            }
                            stateLambda = remembered as Function0<*>?
                            composer.endGroup(false)
                        } else {
                            composer.startGroup(511373644)
                            composer.endGroup(false)
                            stateLambda = null
                        }
                        // The non-short-circuit or makes both changedInstance calls run on every
                        // pass. Each call records its input in its own slot, and skipping one
                        // would shift the slots read after it.
                        val inputsChanged = composer.changedInstance(vm) or composer.changedInstance(activity)
                        var clickLambda = composer.rememberedValue()
                        if (inputsChanged || clickLambda === empty) {
                            clickLambda = RatingCloseLambda(vm, activity, 1)
                            composer.updateRememberedValue(clickLambda)
                        }
                        // clickLambda is never null at this point, while stateLambda is null
                        // whenever the counter is zero. The trailing 0 is the flags argument.
                        RatingComposables.DialogRenderer(
                            progress, stateLambda, clickLambda as Function0<*>?, composer, 0
                        )
                        // Closes the group opened with key 511071735, so both the hidden and the
                        // dialog outcomes leave balanced groups.
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 11 wraps its captured values in a card whose modifier is built from the inside
            // out. First comes minimum intrinsic size on root, then symmetric padding of
            // Dimens.screenHorizontalPadding with 0 on the other axis, then a shadow with a
            // 12-rounded shape. The card's content lambda receives the values in C, D, A, B, E
            // order, the order the kind-11 constructor takes them in.
            11 -> {
                val onBack = capturedC as Function0<*>?
                val scope = capturedD as Function0<*>?
                val model = capturedA as NavigationHandler?
                val onChat = capturedB as Context?
                val onAnimation = capturedE as Function0<*>?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CardHelpers.card(
                        ShadowModifiers.shadow(
                            LayoutModifiers.paddingSymmetric(
                                LayoutModifiers.intrinsicSize(root, BoxLayout.Min),
                                Dimens.screenHorizontalPadding,
                                0.0f,
                                2
                            ),
                            6,
                            ShapeFactory.rounded(12),
                            0L,
                            0L,
                            28
                        ),
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaFactory.create(
                            -523873982,
                            LambdaContent(onBack, scope, model, onChat, onAnimation),
                            composer
                        ),
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 12 reads navigator from A, the query String from E, router from B, routeArgs
            // from D and onBack from C, matching the kind-12 constructor.
            12 -> {
                val navigator = capturedA as Navigator?
                val searchQuery = capturedE as String?
                val router = capturedB as BucketListRouter?
                val routeArgs = capturedD as RouteArgs?
                val onBack = capturedC as Function0<*>?
                val composer = p1 as UiComposer?
                ResourceHelpers.RouteScreen(
                    navigator, searchQuery, router, routeArgs, onBack, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 13 reads slots A to E in order and passes them to CharityItemCard.
            13 -> {
                val modifier = capturedA as UiModifier?
                val item = capturedB as CharityItem?
                val error = capturedC as Function0<*>?
                val content = capturedD as Function0<*>?
                val onNavigate = capturedE as Function0<*>?
                val composer = p1 as UiComposer?
                CharityItemComposables.CharityItemCard(
                    modifier, item, error, content, onNavigate, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 14 reads slots A to E in order and passes them to BucketListScreen.
            14 -> {
                val router = capturedA as BucketListRouter?
                val onPoiClick = capturedB as Function1<*, *>?
                val onErrorRetry = capturedC as Function0<*>?
                val onSortChange = capturedD as Function1<*, *>?
                val onFilterChange = capturedE as Function1<*, *>?
                val composer = p1 as UiComposer?
                BucketListComposables.BucketListScreen(
                    router, onPoiClick, onErrorRetry, onSortChange, onFilterChange,
                    composer, ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 15 is not a drawing branch. p1 must be a Boolean and p2 an Int, and both are
            // written into the captured state holders. expanded, quantity, item and updates must
            // be non-null, while listener may be null.
            15 -> {
                val expanded = capturedA as StateBox
                val quantity = capturedB as IntStateBox
                val listener = capturedC as BasketQuantityListener?
                val item = capturedD as BaseItemMnuV2
                // The long holder works as an update counter raised on every call, for example
                // from 4 to 5, so its value changes even when the expanded flag and the count
                // repeat.
                val updates = capturedE as LongStateBox
                val isExpanded = p1 as Boolean
                val count = p2 as Int
                // The order matters: quantity is written before the listener reads
                // quantity.intValue, so the listener receives the new count, for example 3 when p2
                // is 3.
                expanded.value = isExpanded
                quantity.intValue = count
                updates.longValue = updates.longValue + 1L
                // With no listener, only the three state writes happen. A listener that is not a
                // BasketQuantityHandler throws ClassCastException. The third argument passed to
                // updateQuantity is always false.
                if (listener != null) {
                    val itemId = item.itemId
                    val newCount = quantity.intValue
                    (listener as BasketQuantityHandler).updateQuantity(itemId, newCount, false)
                }
                return Unit
            }
            // Kind 16 reads A and B as the navigate and back callbacks and C and D as the error
            // and content callbacks. This is the layout written by the constructor that puts its
            // first two parameters into C and D.
            16 -> {
                val error = capturedC as Function0<*>?
                val content = capturedD as Function0<*>?
                val onNavigate = capturedA as Function0<*>?
                val onBack = capturedB as Function0<*>?
                val sheetState = capturedE as ActionSheetState?
                val composer = p1 as UiComposer?
                TextResources.ActionSheet(
                    error, content, onNavigate, onBack, sheetState, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 17 reads slots A to E in order and passes them to ConfirmationSheet.
            17 -> {
                val state = capturedA as ActionHolder?
                val model = capturedB as ScreenConfig?
                val onBack = capturedC as Function0<*>?
                val onAction = capturedD as Function0<*>?
                val prefix = capturedE as String?
                val composer = p1 as UiComposer?
                SheetComposables.ConfirmationSheet(
                    state, model, onBack, onAction, prefix, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 18 reads a two-argument callback from slot B and a String from E, matching the
            // kind-18 constructor.
            18 -> {
                val state = capturedA as ActionHolder?
                val onBack = capturedC as Function0<*>?
                val onAction = capturedD as Function0<*>?
                val onDismiss = capturedB as Function2<*, *, *>?
                val prefix = capturedE as String?
                val composer = p1 as UiComposer?
                DialogComposables.ActionDialog(
                    state, onBack, onAction, onDismiss, prefix, composer,
                    ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 19 is restartable and renders the profile header. It picks an icon id from the
            // voucher tooltip flags and keeps four callbacks in the composer's slots.
            19 -> {
                val profileResponse = capturedA as ProfileScreenResponse?
                val isOpen = capturedE as String?
                val content = capturedB as ProfileImage?
                val viewModel = capturedC as ProfileViewModel?
                val activity = capturedD as Activity?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Drawable for the voucher entry, depending on the tooltip state
                    val icon: Int
                    // The tooltip checks run in priority order, so the expiring-soon flag wins
                    // even when the new-voucher flag is also set.
                    // Analytics.shouldHighlightVouchers is asked only when a tooltip exists and
                    // the expiring flag is off. A null response and a null tooltip both lead to
                    // the same default id.
                    if (profileResponse != null) {
                        val tooltip = profileResponse.voucherTooltip
                        if (tooltip != null) {
                            if (tooltip.showExpiringSoonVoucherTooltip) {
                                icon = 2131231940
                            } else if (tooltip.showNewVoucherTooltip || Analytics.shouldHighlightVouchers()) {
                                icon = 2131231939
                            } else {
                                icon = 2131231938
                            }
                        } else {
                            icon = 2131231938
                        }
                    } else {
                        icon = 2131231938
                    }
                    // The four remembered callbacks are read in this fixed order. Each
                    // rememberedValue call reads the next slot, so reordering or dropping one
                    // would hand a callback another callback's stored object.
                    val firstChanged = composer.changedInstance(viewModel)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = ProfileOpenLambda(viewModel, 1)
                        composer.updateRememberedValue(firstAction)
                    }
                    val secondChanged = composer.changedInstance(viewModel)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = ProfileSelectLambda(viewModel, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    // ActivityActionLambda depends only on activity and is rebuilt when a
                    // different activity instance arrives.
                    val thirdChanged = composer.changedInstance(activity)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = ActivityActionLambda(activity, 27)
                        composer.updateRememberedValue(thirdAction)
                    }
                    // ProfileActivityLambda captures both inputs, so a change in either the view
                    // model or the activity rebuilds it.
                    val clickChanged = composer.changedInstance(viewModel) or composer.changedInstance(activity)
                    var clickLambda = composer.rememberedValue()
                    if (clickChanged || clickLambda === empty) {
                        clickLambda = ProfileActivityLambda(viewModel, activity, 0)
                        composer.updateRememberedValue(clickLambda)
                    }
                    // The header gets the String from slot E first, then the image, the three
                    // callbacks, the chosen icon id and the click callback, with flags 0.
                    ProfileHeaderComposables.ProfileHeader(
                        isOpen,
                        content,
                        firstAction as Function0<*>?,
                        secondAction as Function1<*, *>?,
                        thirdAction as Function0<*>?,
                        icon,
                        clickLambda as Function0<*>?,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 20 is restartable. It shows the avatar when holderA holds a ProfileImage, or a
            // circular placeholder box that plays the captured animation when it holds null. Each
            // pass draws exactly one of the two.
            20 -> {
                val holderA: ReadableState = capturedA as StateBox
                val onBack = capturedC as Function0<*>?
                val holderB = capturedB as StateBox?
                val frame = capturedD as IntStateBox
                val animation = capturedE as CompositionResult
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // labelText is read once and used in both outcomes: as the avatar's label and
                    // as the placeholder's semantics label.
                    val labelText = TextResources.string(2132019572, composer)
                    var optionalValue = holderA.value as ProfileImage?
                    if (optionalValue == null) {
                        // This is the null outcome of the first check. It opens an empty keyed
                        // group and leaves optionalValue null, so the second check below draws the
                        // placeholder.
                        composer.startGroup(-1267160232)
                        composer.endGroup(false)
                        optionalValue = null
                    } else {
                        composer.startGroup(-1267160231)
                        val modifier = LayoutModifiers.paddingSides(
                            root, ResourceHelpers.dimension(2131166320, composer), 0.0f, 0.0f, 0.0f, 14
                        )
                        // ClickStateLambda is rebuilt when onBack compares unequal to its previous
                        // value, because this uses changed rather than changedInstance. holderB is
                        // not checked, so a new holderB on its own does not rebuild the callback.
                        val backChanged = composer.changed(onBack)
                        var onAvatarClick = composer.rememberedValue()
                        if (backChanged || onAvatarClick === empty) {
                            onAvatarClick = ClickStateLambda(onBack, holderB, 5)
                            composer.updateRememberedValue(onAvatarClick)
                        }
                        // The avatar gets the padded modifier, the image, false, the shared label
                        // and the remembered click callback. The trailing 0 and 20 are fixed flag
                        // values.
                        AvatarComposables.Avatar(
                            modifier, optionalValue, false, labelText, 0.0f,
                            onAvatarClick as Function0<*>?, composer, 0, 20
                        )
                        composer.endGroup(false)
                    }
                    // A second check on the same value decides whether to draw the placeholder.
                    // The matching else opens its own empty group with key 1621692185, so both
                    // outcomes leave a balanced group.
                    if (optionalValue == null) {
                        composer.startGroup(-1266672198)
                        // The modifier is built from the inside out: padding from a dimension
                        // resource on one side only, wrapped size, a circle clip, then the
                        // placeholder background in a rectangle shape.
                        val background = BackgroundModifiers.background(
                            ClipModifiers.clip(
                                SizeModifiers.wrapSize(
                                    LayoutModifiers.paddingSides(
                                        root, ResourceHelpers.dimension(2131166320, composer), 0.0f, 0.0f, 0.0f, 14
                                    ),
                                    null,
                                    3
                                ),
                                ShapeFactory.circle
                            ),
                            AppColors.placeholderBackground,
                            GraphicsShapes.rectangle
                        )
                        // The semantics block is rebuilt only when the label text compares unequal
                        // to the previous one.
                        val labelChanged = composer.changed(labelText)
                        var semanticsBlock = composer.rememberedValue()
                        if (labelChanged || semanticsBlock === empty) {
                            semanticsBlock = LabelSemanticsLambda(labelText, 26)
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        val withSemantics = SemanticsHelpers.semantics(background, false, semanticsBlock as Function1<*, *>?)
                        // The modifier factory is created again on every pass, and composed
                        // attaches it. materialize below turns the result into the modifier that
                        // is set on the node.
                        val factory = ModifierFactoryLambda(onBack, frame, holderB, 7)
                        val clickable = ModifierComposition.composed(withSemantics, InspectorDefaults.noInfo, factory)
                        // Emit a box layout node holding the placeholder animation
                        val policy = BoxPolicies.boxPolicy(androidx.compose.ui.Alignment.TopStart, false)
                        // The composite key hash is folded from Long to Int by XOR-ing the high
                        // half into the low half. For example, 4294967298 shifted right by 32 is
                        // 1, the XOR gives 4294967299, and toInt keeps 3.
                        val keyHash = composer.compositeKeyHashCode
                        val hash = (keyHash xor (keyHash ushr 32)).toInt()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ModifierComposition.materialize(composer, clickable)
                        val create = NodeSetters.create
                        // A new layout node is created only while inserting; on recomposition the
                        // existing node is reused. The measure policy, the composition locals, the
                        // key hash and the modifier are then applied to it in that order.
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.applyValue(composer, policy, app.compose.layout.Layouts.SetMeasurePolicy)
                        ComposeUtils.applyValue(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        // The key hash is written only when inserting or when it differs from the
                        // value read back from the composer.
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                        }
                        ComposeUtils.applyValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                        // The animation gets the composition held in the captured result, cast to
                        // AnimationComposition?, together with the current value of the frame
                        // IntStateBox.
                        AnimationViews.Animation(
                            animation.value as AnimationComposition?, null, false, 0.0f, frame.intValue,
                            false, null, composer, 0, 0, 4194238
                        )
                        // The two endGroup calls balance the node opened by startNode and the
                        // branch group opened with key -1266672198. Dropping either one would
                        // leave the composer's groups unbalanced.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1621692185)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 21 is restartable and draws a full-width card with wrapped height. Its content
            // lambda gets the five captured values in C, A, B, D, E order.
            21 -> {
                val error = capturedC as Function0<*>?
                val onNavigate = capturedA as Function1<*, *>?
                val voucher = capturedB as IntStateBox?
                val state = capturedD as IntStateBox?
                val exception = capturedE as IntStateBox?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = SizeModifiers.wrapHeight(SizeModifiers.fillWidth(root, 1.0f), 3)
                    // f2 and f3 read the same dimension resource. The second padding argument is
                    // another dimension plus f3: for example, values of 8 and 16 would give 24.
                    val f2 = ResourceHelpers.dimension(2131166322, composer)
                    val f3 = ResourceHelpers.dimension(2131166322, composer)
                    val padded = LayoutModifiers.padding(
                        modifier, f2, ResourceHelpers.dimension(2131166343, composer) + f3
                    )
                    // The card colours come from AppColors.cardBackground, and the card uses a
                    // 12-rounded shape.
                    val colors = CardHelpers.cardColors(AppColors.cardBackground, composer, 6)
                    CardHelpers.card(
                        padded,
                        ShapeFactory.rounded(12),
                        colors,
                        null,
                        null,
                        ComposableLambdaFactory.create(
                            1610876106,
                            LambdaContent(error, onNavigate, voucher, state, exception),
                            composer
                        ),
                        composer,
                        196608,
                        24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 22 reads slots A to E in order and passes them to AddVoucherSheet.
            22 -> {
                val state = capturedA as SheetVisibilityState?
                val error = capturedB as Function1<*, *>?
                val onBack = capturedC as Function0<*>?
                val button = capturedD as AddNewVoucherResponse?
                val heading = capturedE as String?
                val composer = p1 as UiComposer?
                VoucherComposables.AddVoucherSheet(
                    state, error, onBack, button, heading, composer,
                    ComposeUtils.updateFlags(385)
                )
                return Unit
            }
            // Kind 23 is restartable and draws a loyalty card with semantics, padding and
            // elevation. Its content lambda gets the values in A, B, D, E, C order.
            23 -> {
                val state = capturedA as IntStateBox?
                val onNavigate = capturedB as IntStateBox?
                val error = capturedD as Function1<*, *>?
                val content = capturedE as LoyaltyCardDetails?
                val onBack = capturedC as Function0<*>?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = SizeModifiers.wrapHeight(SizeModifiers.fillWidth(root, 1.0f), 3)
                    // The semantics block has no key of its own. It is built once, while the slot
                    // is still empty, and the same object is reused on every later pass.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(7)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val padded = LayoutModifiers.padding(
                        SemanticsHelpers.semantics(modifier, false, semanticsBlock as Function1<*, *>?),
                        Dimens.cardHorizontalPadding,
                        Dimens.cardVerticalPadding
                    )
                    // The colours come from AppColors.loyaltyCardBackground, and the elevation
                    // comes from cardElevation with fixed arguments.
                    val colors = CardHelpers.cardColors(AppColors.loyaltyCardBackground, composer, 6)
                    CardHelpers.card(
                        padded,
                        ShapeFactory.rounded(12),
                        colors,
                        CardHelpers.cardElevation(2, 0.0f, 0.0f, 0.0f, 62),
                        null,
                        ComposableLambdaFactory.create(
                            -1187922936,
                            LambdaContent(state, onNavigate, error, content, onBack),
                            composer
                        ),
                        composer,
                        196608,
                        16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 24 reads the two single-argument callbacks from B and E and the two no-argument
            // callbacks from C and D, matching the kind-24 constructor.
            24 -> {
                val model = capturedA as PromoHost?
                val error = capturedC as Function0<*>?
                val load = capturedB as Function1<*, *>?
                val retry = capturedD as Function0<*>?
                val onScroll = capturedE as Function1<*, *>?
                val composer = p1 as UiComposer?
                PromoComposables.PromoScreen(
                    model, error, load, retry, onScroll, composer, ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 25 is restartable and renders one feature row with zero insets and two
            // remembered callbacks.
            25 -> {
                val feature = capturedA as ProfileFeature?
                val onBack = capturedC as Function0<*>?
                val state = capturedB as StateBox?
                val onNavigate = capturedD as Function0<*>?
                val selectedTab = capturedE as StateBox?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // All four insets are zero, so the row is passed no padding.
                    val zero = 0f
                    val padding = InsetValues(zero, zero, zero, zero)
                    // InvokeLambda wraps onBack and is rebuilt when onBack compares unequal to its
                    // previous value.
                    val backChanged = composer.changed(onBack)
                    var onFeatureBack = composer.rememberedValue()
                    if (backChanged || onFeatureBack === empty) {
                        onFeatureBack = InvokeLambda(11, onBack)
                        composer.updateRememberedValue(onFeatureBack)
                    }
                    // FeatureClickLambda is checked against feature by identity and against state
                    // and onNavigate by equality. The or runs all three checks, so each one
                    // records its own slot.
                    val inputsChanged = composer.changedInstance(feature) or composer.changed(state) or
                        composer.changed(onNavigate)
                    var onFeatureClick = composer.rememberedValue()
                    if (inputsChanged || onFeatureClick === empty) {
                        onFeatureClick = FeatureClickLambda(feature, state, onNavigate, 0)
                        composer.updateRememberedValue(onFeatureClick)
                    }
                    // selectedTab is passed on without being read here. 24624 and 0 are fixed flag
                    // values.
                    ProfileFeatureComposables.FeatureRow(
                        feature, padding, onFeatureBack as Function0<*>?, onFeatureClick as Function0<*>?,
                        selectedTab, composer, 24624, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 26 reads slots A to E in order and passes them to FeatureDetail.
            26 -> {
                val item = capturedA as ProfileFeature?
                val onNavigate = capturedB as Function1<*, *>?
                val extra = capturedC as Function0<*>?
                val dismiss = capturedD as Function0<*>?
                val selectedTab = capturedE as Function1<*, *>?
                val composer = p1 as UiComposer?
                FeatureDetailComposables.FeatureDetail(
                    item, onNavigate, extra, dismiss, selectedTab, composer, ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            // Kind 27 reads A and B as the item and the allergen info and C and D as callbacks,
            // the layout written by the constructor that puts its first two parameters into C and
            // D.
            27 -> {
                val error = capturedC as Function0<*>?
                val onNavigate = capturedD as Function0<*>?
                val item = capturedA as BasicItem?
                val state = capturedB as AllergensInfo?
                val selectedTab = capturedE as Function1<*, *>?
                val composer = p1 as UiComposer?
                AllergenComposables.AllergenSheet(
                    error, onNavigate, item, state, selectedTab, composer, ComposeUtils.updateFlags(1)
                )
                return Unit
            }
            else -> {
                // Every kind not matched above ends up here and reads slots A to E in order as the
                // profile response, the UI state and three callbacks.
                val vm = capturedA as ProfileScreenResponse?
                val vm2 = capturedB as ProfileUiState?
                val openRestock = capturedC as Function0<*>?
                val openEditor = capturedD as Function0<*>?
                val onInvent = capturedE as Function2<*, *, *>?
                val composer = p1 as UiComposer?
                ProfileScreenComposables.ProfileContent(
                    vm, vm2, openRestock, openEditor, onInvent, composer, ComposeUtils.updateFlags(1)
                )
                return Unit
            }
        }
    }

    /**
     * Kind 23 constructor: onSelect goes to D, details to E and onClose to C, the slots that
     * branch 23 reads.
     */
    constructor(
        first: IntStateBox?,
        second: IntStateBox?,
        onSelect: Function1<*, *>?,
        details: LoyaltyCardDetails?,
        onClose: Function0<*>?
    ) {
        kind = 23
        capturedA = first
        capturedB = second
        capturedD = onSelect
        capturedE = details
        capturedC = onClose
    }

    /**
     * Kind 1 constructor: details goes to E and onDismiss to D, which matches branch 1's reads and
     * the order of its inner content lambda.
     */
    constructor(
        content: LoyaltyContentHolder?,
        loyaltyState: LoyaltyViewModel?,
        onClaim: Function0<*>?,
        details: LoyaltyCardDetails?,
        onDismiss: Function0<*>?
    ) {
        kind = 1
        capturedA = content
        capturedB = loyaltyState
        capturedC = onClaim
        capturedE = details
        capturedD = onDismiss
    }

    /**
     * Kind 19 constructor: the title String goes to E, the image to B, the view model to C and the
     * activity to D.
     */
    constructor(
        response: ProfileScreenResponse?,
        title: String?,
        image: ProfileImage?,
        viewModel: ProfileViewModel?,
        activity: Activity?
    ) {
        kind = 19
        capturedA = response
        capturedE = title
        capturedB = image
        capturedC = viewModel
        capturedD = activity
    }

    /**
     * Kind 2 constructor: onToggle goes to E and onBack to D, the slots branch 2 reads.
     */
    constructor(
        modifier: UiModifier?,
        settings: NotificationSettings?,
        onOpen: Function0<*>?,
        onToggle: Function2<*, *, *>?,
        onBack: Function0<*>?,
        flags: Int
    ) {
        kind = 2
        capturedA = modifier
        capturedB = settings
        capturedC = onOpen
        capturedE = onToggle
        capturedD = onBack
    }

    /**
     * Kind 5 constructor: type goes to D, onShare to E and onClick to C, the slots branch 5 reads.
     */
    constructor(
        modifier: UiModifier?,
        items: ItemHolder?,
        type: HolderType?,
        onShare: Function1<*, *>?,
        onClick: Function0<*>?,
        flags: Int
    ) {
        kind = 5
        capturedA = modifier
        capturedB = items
        capturedD = type
        capturedE = onShare
        capturedC = onClick
    }

    /**
     * Maps modifier to A, second to B, text to E, third to C and fourth to D. This layout matches
     * the reads of kinds 4 and 8.
     */
    constructor(modifier: UiModifier?, second: Any?, text: String?, third: Any?, fourth: Any?, flags: Int, kind: Int) {
        this.kind = kind
        capturedA = modifier
        capturedB = second
        capturedE = text
        capturedC = third
        capturedD = fourth
    }

    /**
     * Keeps the plain A to E order, the layout that kinds 3, 7, 13, 14, 17, 22 and 26 and the else
     * branch read.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, flags: Int, kind: Int) {
        this.kind = kind
        capturedA = first
        capturedB = second
        capturedC = third
        capturedD = fourth
        capturedE = fifth
    }

    /**
     * Maps first to A, state to B, action to C, fourth to D and readable to E.
     */
    constructor(first: Any?, action: Function0<*>?, state: StateBox?, fourth: Any?, readable: ReadableState?, kind: Int) {
        this.kind = kind
        capturedA = first
        capturedC = action
        capturedB = state
        capturedD = fourth
        capturedE = readable
    }

    /**
     * Kind 6 constructor: message goes to E, userName to A and onConfirm to B, which matches
     * branch 6's reads.
     */
    constructor(
        message: String?,
        userName: String?,
        onBack: Function0<*>?,
        onUserName: Function0<*>?,
        onConfirm: Function0<*>?,
        flags: Int
    ) {
        kind = 6
        capturedE = message
        capturedA = userName
        capturedC = onBack
        capturedD = onUserName
        capturedB = onConfirm
    }

    /**
     * Kind 18 constructor: onDismiss goes to B and prefix to E, which matches branch 18's reads.
     */
    constructor(
        state: ActionHolder?,
        onBack: Function0<*>?,
        onAction: Function0<*>?,
        onDismiss: Function2<*, *, *>?,
        prefix: String?,
        flags: Int
    ) {
        kind = 18
        capturedA = state
        capturedC = onBack
        capturedD = onAction
        capturedB = onDismiss
        capturedE = prefix
    }

    /**
     * Kind 11 constructor: the two callbacks go to C and D, navigation to A, context to B and
     * onAnimation to E.
     */
    constructor(
        onBack: Function0<*>?,
        onNext: Function0<*>?,
        navigation: NavigationHandler?,
        context: Context?,
        onAnimation: Function0<*>?
    ) {
        kind = 11
        capturedC = onBack
        capturedD = onNext
        capturedA = navigation
        capturedB = context
        capturedE = onAnimation
    }

    /**
     * Maps first to C, second to D, third to A, fourth to B and fifth to E. This layout matches
     * the reads of kinds 16 and 27.
     */
    constructor(
        first: Function0<*>?,
        second: Function0<*>?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        capturedC = first
        capturedD = second
        capturedA = third
        capturedB = fourth
        capturedE = fifth
    }

    /**
     * Kind 21 constructor: onClose goes to C, onSelect to A, and the three int holders to B, D and
     * E.
     */
    constructor(
        onClose: Function0<*>?,
        onSelect: Function1<*, *>?,
        first: IntStateBox?,
        second: IntStateBox?,
        third: IntStateBox?
    ) {
        kind = 21
        capturedC = onClose
        capturedA = onSelect
        capturedB = first
        capturedD = second
        capturedE = third
    }

    /**
     * Kind 24 constructor: model goes to A, error to C, load to B, retry to D and onScroll to E,
     * the slots branch 24 reads.
     */
    constructor(
        model: PromoHost?,
        error: Function0<*>?,
        load: Function1<*, *>?,
        retry: Function0<*>?,
        onScroll: Function1<*, *>?,
        flags: Int
    ) {
        kind = 24
        capturedA = model
        capturedC = error
        capturedB = load
        capturedD = retry
        capturedE = onScroll
    }

    /**
     * Kind 12 constructor: searchQuery goes to E, router to B, routeArgs to D and onBack to C, the
     * slots branch 12 reads.
     */
    constructor(
        navigator: Navigator?,
        searchQuery: String?,
        router: BucketListRouter?,
        routeArgs: RouteArgs?,
        onBack: Function0<*>?,
        flags: Int
    ) {
        kind = 12
        capturedA = navigator
        capturedE = searchQuery
        capturedB = router
        capturedD = routeArgs
        capturedC = onBack
    }
}
