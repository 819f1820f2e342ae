/*
 * Keeps many suspend blocks behind one function type: the private constructor stores a selector,
 * up to three operands and an int, and invoke dispatches on the selector and casts the operands to
 * the types that block expects. Each public constructor fixes which slots are filled. Two of them
 * also fix the selector (11 and 22), and the others take it from the caller. Flow blocks take
 * their collector or scope as invoke's input and emit into it, while view-model blocks call
 * repositories, post events and emit new page states. A selector without its own branch, such as
 * 7, 13 or 27, runs the scroll block.
 */
package app.compose.snapshot

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.analytics.StringValue
import app.analytics.TrackingSource
import app.data.DataStoreUtils
import app.hiddenstores.RemoveHiddenStoreUseCase
import app.item.ItemDetailViewModel
import app.item.page.ItemPageContent
import app.item.page.ItemPageError
import app.item.page.ItemPageLoading
import app.item.page.ItemPageViewModel
import app.item.page.ReminderTracker
import app.item.page.TranslationStatus
import app.item.page.intent.DisableReminder
import app.item.page.intent.InitItemPage
import app.events.LoadItem
import app.item.page.intent.SaveReminder
import app.item.page.intent.ShowPushSettingsPrompt
import app.item.page.intent.ShowReminderDetails
import app.item.page.intent.ToggleReminder
import app.item.page.intent.ToggleTranslation
import app.item.soldout.SoldOutRecommendationsViewModel
import app.item.ui.storeInformation
import app.lambda.ActorConsumeLambda
import app.lambda.InvitationStoreUpdate
import app.lambda.NavigationEventCollector
import app.lambda.StateFilterLambda
import app.lambda.StateStepLambda
import app.lifecycle.LifecycleAwaiter
import app.order.OrderItemRatingViewModel
import app.rating.OrderRatingViewModel
import app.rating.RatingCategory
import app.reminder.ReminderType
import app.settings.AppSettings
import app.support.ContactType
import util.once.OneShotValue as Event
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

// BranchingSuspendLambda's blocks that the tree does not start or that stand over classes that no
// file declares: copies of kotlinx.coroutines' and DataStore's own blocks under renamed members,
// and blocks over an item page view model and its intents (app.item.page), an order rating and a
// contact form that no file declares (the favourite reminders' view model starts selectors 14 to 19
// with other classes). Left out of the build (build/excluded.txt).
// Suspend blocks of several screens and libraries; [selector] picks the block that runs.
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal class BranchingSuspendLambdaKinds private constructor(

    private val selector: Int,

    private val receiver: Any?,

    private val first: Any?,

    private val second: Any?,

    private val number: Int,
) : suspend (Any?) -> Any? {

    /**
     * Selector 11 only: the store goes to first and the transform to second, and invoke's input
     * must then be a CoroutineScope.
     */
    constructor(store: X2.B_2, transform: suspend (Any?) -> Any?) : this(11, null, store, transform, 0)

    /**
     * Selector 22 only: the value is kept in receiver, the flow in first and the collector in
     * second, which is the order in which that branch reads them.
     */
    constructor(flow: aj.l_2, collector: FlowCollector<Any?>, value: Any?) : this(22, value, flow, collector, 0)

    /**
     * Fills only second; receiver and first stay null and number stays 0.
     */
    constructor(second: Any?, selector: Int) : this(selector, null, null, second, 0)

    /**
     * The only constructor that sets number, which is read by selector 12 and by the scroll
     * branch; second must be a MutableState here.
     */
    constructor(receiver: Any?, first: Any?, number: Int, second: MutableState<*>, selector: Int) :
        this(selector, receiver, first, second, number)

    /**
     * Fills first and second; receiver stays null and number stays 0.
     */
    constructor(first: Any?, second: Any?, selector: Int) : this(selector, null, first, second, 0)

    /**
     * Fills receiver, first and second; number stays 0.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, selector: Int) : this(selector, receiver, first, second, 0)

    /**
     * Most branches return Unit; selector 6 returns the value its awaited job yields, and selector
     * 11 returns the value its acknowledgement completes with.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (selector) {

            // Hands invoke's input scope and the DisposableEffectResult in second to the block
            // held in first.
            0 -> {
                (first as Q0.A0_2).invoke(input as CoroutineScope, second as androidx.compose.runtime.DisposableEffectResult)
                Unit
            }

            // Feeds every value of the flow into the produce-state scope, so the state always
            // holds the latest emission, and the block suspends until the flow completes or is
            // cancelled.
            1 -> {
                val scope = input as ProduceStateScope<Any?>
                val context = first as CoroutineContext
                val flow = second as Flow<Any?>
                // An empty context means collecting in the caller's own context, so withContext is
                // skipped; any other context switches collection into it.
                if (context == EmptyCoroutineContext) {
                    flow.collect { scope.value = it }
                } else {
                    withContext(context) { flow.collect { scope.value = it } }
                }
                Unit
            }

            // Animatable.animateTo suspends until the animation ends, so the callback in second
            // runs afterwards with expanded's value read at that moment: 180 degrees when
            // expanded, 0 otherwise.
            2 -> {
                val expanded = first as MutableState<Boolean>
                (receiver as Animatable<Float, AnimationVector1D>).animateTo(if (expanded.value) 180.0f else 0.0f)
                (second as (Any?) -> Any?).invoke(expanded.value)
                Unit
            }

            // Looks up the user by the id in second and posts it as a one-shot event on the view
            // model's item event target; any throwable ends the block quietly.
            3 -> {
                try {
                    val viewModel = first as ItemDetailViewModel
                    val target = viewModel.itemEvent
                    val data = viewModel.userRepository.getById(second as String)
                    target.i(Event(data))
                } catch (e: Throwable) {
                    // failures are ignored here
                }
                Unit
            }

            // The callback gets the recommended item on success and null on failure, so it always
            // hears back once getAlternateRecommendedItem returns, and never sees the error
            // itself.
            4 -> {
                val result = (receiver as ItemDetailViewModel).itemRepository.getAlternateRecommendedItem(first as String)
                val callback = second as Q0.x0_2
                result.fold(
                    onSuccess = { callback.invoke(it.recommendedItem) },
                    onFailure = { callback.invoke(null) },
                )
                Unit
            }

            // Only a successful invitation lookup writes InvitationStoreUpdate for this invitation
            // id to the user storage's data store; a failed lookup leaves storage untouched.
            5 -> {
                val invitationId = second as String
                val viewModel = first as ItemDetailViewModel
                viewModel.invitationRepository.getInvitation(invitationId).onSuccess {
                    DataStoreUtils.update(
                        viewModel.userRepository.storage.dataStore,
                        InvitationStoreUpdate(invitationId, 8),
                        false,
                        true,
                    )
                }
                Unit
            }

            // Starts the loader's block as an async job in invoke's input scope, using the context
            // read from the first operand's fields, then awaits the result built from the request
            // and that job and returns it.
            6 -> {
                val request = second as i5.j_2
                val imageLoader = first as U4.t_2
                val scope = input as CoroutineScope
                val job = scope.async(
                    imageLoader.a.c.value as CoroutineContext,
                    block = U4.r_2(imageLoader, request, null, 1) as suspend CoroutineScope.() -> Any?,
                )
                U4.o_2.d(request, job).i().await()
            }


            // With a preview handler the request is built with true and handed to that handler;
            // otherwise it is built with false and run on the painter input's loader, and the
            // result is mapped to one of two state types. Any other result type throws
            // NoWhenBranchMatchedException, and the chosen state is passed to V4.i_2.k either way.
            8 -> {
                val painter = first as V4.i_2
                val painterInput = second as V4.c_2
                val previewHandler = painter.q
                val state: V4.h_2
                if (previewHandler != null) {
                    val request = V4.i_2.j(painter, painterInput.b, true)
                    state = previewHandler.a(painterInput.a, request) as V4.h_2
                } else {
                    val request = V4.i_2.j(painter, painterInput.b, false)
                    state = when (val result = (painterInput.a as U4.t_2).c(request) as i5.m_2) {
                        is i5.r_2 -> V4.g_2(G.c_2.j(result.a, result.b.a, painter.p), result)
                        is i5.e_2 -> V4.e_2(result.a?.let { G.c_2.j(it, result.b.a, painter.p) }, result)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                V4.i_2.k(painter, state)
                Unit
            }

            // Submits the feedback in second against the order id of the order in first.
            9 -> {
                (receiver as OrderRatingViewModel).userRepository.submitOrderFeedback(
                    (first as Order).orderId,
                    second as rj.A_2,
                )
                Unit
            }

            // Computes the start state in the store's own coroutine context before emitting
            // anything; the result decides whether the flow emits a first value, fails or ends.
            10 -> {
                val store = second as X2.B_2
                val collector = input as FlowCollector<Any?>
                val startState = withContext(
                    store.c.coroutineContext,
                    X2.l_2(store, null, 2) as suspend CoroutineScope.() -> Any?,
                ) as X2.V_2
                // One start state emits its value, two others throw, and L_2 ends the flow with no
                // emission and no update stream.
                when (startState) {
                    is X2.c_2 -> collector.emit(startState.b)
                    is X2.W_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is X2.O -> throw startState.b
                    is X2.L_2 -> return Unit
                }
                // Update stream: the state flow is filtered and stepped from the start state
                // through the lambdas built below, and emitAll forwards each update to the
                // collector until the stream ends.
                val stateFlow = store.h.b as StateFlow<Any?>
                val updates = Zi.w_2(
                    X2.o_2(
                        Zi.y_2(
                            Zi.y_2(
                                Zi.y_2(X2.l_2(store, null, 0), stateFlow),
                                StateFilterLambda(2, null, 13),
                                3,
                            ),
                            StateStepLambda(startState, null, 4),
                            2,
                        ),
                        0,
                    ),
                    X2.m_2(store, null),
                )
                collector.emitAll(updates)
                Unit
            }

            // Queues the transform in second as a message with a fresh acknowledgement and waits
            // for that acknowledgement, whose value becomes this block's result.
            11 -> {
                val store = first as X2.B_2
                val scope = input as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                val message = X2.N_2(second as suspend (Any?) -> Any?, ack, store.h.h(), scope.coroutineContext)
                val actor = store.l
                val sendResult = (actor.c as Channel<Any?>).trySend(message)
                // A closed channel rethrows its close cause, or ClosedSendChannelException when it
                // was closed without one.
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // trySend on a full channel returns neither closed nor success, so this check
                // throws IllegalStateException instead of suspending.
                check(sendResult.isSuccess)
                // the first pending message starts the consumer
                if (((actor.d as Eh.c_2).b as AtomicInteger).getAndIncrement() == 0) {
                    (actor.a as CoroutineScope).launch(
                        block = ActorConsumeLambda(actor, null, 6) as suspend CoroutineScope.() -> Unit,
                    )
                }
                // Counter example: at 0 the first message launches the consumer and the counter
                // becomes 1; a second message sent while the counter is 1 starts no second
                // consumer.
                ack.await()
            }

            // Runs only while the flag state in receiver is true; it stores the comment as the
            // OVERALL category with an empty list, then sends number with that category to
            // onAction.
            12 -> {
                val viewModel = first as OrderRatingViewModel
                if ((receiver as MutableState<Boolean>).value) {
                    val comment = (second as MutableState<String>).value
                    val category = RatingCategory.OVERALL
                    viewModel.updateCategory(emptyList(), comment, category)
                    viewModel.onAction(com.google.android.gms.internal.measurement.D1_2.C(number, category))
                }
                Unit
            }

            // Custom reminders store the chosen times, while plain reminders only subscribe the
            // item. Tracking runs only when the page already shows content.
            14 -> {
                val intent = first as SaveReminder
                val viewModel = second as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                if (intent.isCustom) {
                    viewModel.reminderRepository.setCustomReminder(intent.itemId, intent.reminderTimes)
                } else {
                    viewModel.reminderRepository.reminderService.api.subscribeToItem(intent.itemId)
                }
                val value = viewModel.state.value
                if (value is ItemPageContent) {
                    viewModel.reminderTracker.trackReminderSet(
                        intent.itemId,
                        value.item.subscribedForNotification,
                        intent.isCustom,
                        TrackingSource.ITEM_PAGE_BANNER,
                    )
                }
                // isUpdate picks the updated snackbar; otherwise the custom-reminder-set snackbar
                // is shown.
                val type = if (intent.isUpdate) {
                    SnackBarType.FAVORITE_REMINDER_UPDATED
                } else {
                    SnackBarType.FAVORITE_CUSTOM_REMINDER_SET
                }
                viewModel.events.showSnackBar(type)
                // Emits the refreshed content as subscribed; a null result emits nothing.
                val content = ItemPageViewModel.updatedContent(viewModel, true)
                if (content != null) {
                    collector.emit(content)
                }
                Unit
            }

            // Click tracking always runs first and receives !enable, meaning the state before the
            // toggle.
            15 -> {
                val intent = second as ToggleReminder
                val viewModel = first as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                val tracker = viewModel.reminderTracker
                val events = viewModel.events
                val reminders = viewModel.reminderRepository
                val itemId = intent.itemId
                val enable = intent.enable
                tracker.analytics.trackEvent(
                    AnalyticsEvent.ACTION_CLICK_REMINDER,
                    ReminderTracker.reminderParams(itemId, !enable, TrackingSource.ITEM_PAGE_BANNER),
                )
                // Without custom reminders, enabling with notifications off remembers the item and
                // shows the push-settings prompt; selector 16 later subscribes that remembered
                // item once notifications are on.
                if (!reminders.reminderService.isCustomReminderEnabled()) {
                    if (enable && !reminders.notificationsEnabled()) {
                        tracker.analytics.trackScreen(AnalyticsEvent.TEMP_SCREEN_POP_UP_CHANGE_PUSH_SETTINGS)
                        viewModel.pendingReminderItemId = itemId
                        events.eventSink.post(ShowPushSettingsPrompt())
                        return Unit
                    }
                    val api = reminders.reminderService.api
                    if (enable) {
                        api.subscribeToItem(itemId)
                    } else {
                        api.unsubscribeFromItem(itemId)
                    }
                } else {
                    // With custom reminders, notifications off only shows the prompt and remembers
                    // nothing. Otherwise the repository toggles the reminder, and success posts
                    // its details with !enable while failure shows a generic error snackbar.
                    if (!reminders.notificationsEnabled()) {
                        tracker.analytics.trackScreen(AnalyticsEvent.TEMP_SCREEN_POP_UP_CHANGE_PUSH_SETTINGS)
                        events.eventSink.post(ShowPushSettingsPrompt())
                        return Unit
                    }
                    reminders.toggleReminder(itemId, enable)
                        .onSuccess { details ->
                            viewModel.events.eventSink.post(ShowReminderDetails(intent.itemId, !intent.enable, details))
                        }
                        .onFailure { viewModel.events.showSnackBar(SnackBarType.SOMETHING_WENT_WRONG) }
                    // The custom path returns here and emits no page state.
                    return Unit
                }
                // Reached only without custom reminders, after the subscribe or unsubscribe call;
                // only enabling shows the reminder snackbar.
                if (intent.enable) {
                    viewModel.events.showSnackBar(SnackBarType.FAVORITE_REMINDER)
                }
                val content = ItemPageViewModel.updatedContent(viewModel, intent.enable)
                if (content != null) {
                    collector.emit(content)
                }
                Unit
            }

            // Acts only when the page shows content and its notification flag differs from the
            // repository's current value.
            16 -> {
                val viewModel = second as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                val reminders = viewModel.reminderRepository
                val state = viewModel.state.value
                if (state !is ItemPageContent) {
                    return Unit
                }
                if (state.reminder.notificationsEnabled == reminders.notificationsEnabled()) {
                    return Unit
                }
                // A pending item from selector 15 is subscribed once notifications are on, and is
                // cleared so it is subscribed only once.
                val pendingItemId = viewModel.pendingReminderItemId
                if (pendingItemId != null && reminders.notificationsEnabled()) {
                    state.item.subscribedForNotification = true
                    viewModel.pendingReminderItemId = null
                    reminders.reminderService.api.subscribeToItem(pendingItemId)
                    viewModel.events.showSnackBar(SnackBarType.FAVORITE_REMINDER)
                }
                val item = state.item
                val currentTimeMillis = System.currentTimeMillis()
                // Flipping the stored flag matches the repository, because the two differ at this
                // point. Example: the state says false and the repository says true, so the
                // emitted state says true.
                val updated = state.copy(
                    item = item,
                    reminder = state.reminder.copy(notificationsEnabled = !state.reminder.notificationsEnabled),
                    lastUpdated = currentTimeMillis,
                )
                collector.emit(updated)
                Unit
            }

            // The view model's fields are set before the loading state is emitted, so LoadItem,
            // sent through onIntent, reads the new item id.
            17 -> {
                val viewModel = first as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                val intent = second as InitItemPage
                viewModel.itemId = intent.itemId
                viewModel.storeId = intent.storeId
                viewModel.originScreen = intent.originScreen
                viewModel.listPosition = intent.listPosition
                viewModel.searchId = intent.searchId
                viewModel.deliveryMode = intent.deliveryMode
                viewModel.trackingData = intent.trackingData
                collector.emit(ItemPageLoading)
                val itemId = viewModel.itemId
                if (itemId != null) {
                    viewModel.onIntent(LoadItem(itemId))
                } else {
                    // A null item id becomes an error state instead of a load.
                    collector.emit(ItemPageError(Throwable("ItemId is null")))
                }
                Unit
            }

            // Toggles between TRANSLATED and TRANSLATE; any other current status becomes
            // TRANSLATED. The new status's name is saved in app settings before tracking.
            18 -> {
                val viewModel = first as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                val current = (second as ToggleTranslation).status
                val newStatus = if (current == TranslationStatus.TRANSLATED) {
                    TranslationStatus.TRANSLATE
                } else {
                    TranslationStatus.TRANSLATED
                }
                AppSettings.setTranslationStatus(newStatus.name)
                val trackedStatus = when (newStatus) {
                    TranslationStatus.TRANSLATED -> TranslationStatus.TRANSLATE.trackingValue()
                    TranslationStatus.TRANSLATE -> TranslationStatus.TRANSLATED.trackingValue()
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.translationTracker.analytics.trackEvent(
                    AnalyticsEvent.ACTION_ITEM_DESCRIPTION_TRANSLATE,
                    mapOf(AnalyticsParam.TYPE to StringValue(trackedStatus)),
                )
                // Without content, the current state is emitted unchanged so collectors still get
                // a value.
                val value = viewModel.state.value
                if (value is ItemPageContent) {
                    collector.emit(value.copy(translationStatus = newStatus))
                } else {
                    collector.emit(value)
                }
                Unit
            }

            // Tracks the disable with a scheduled-type flag, unsubscribes the item, shows the
            // reminder-off snackbar and emits the content as unsubscribed.
            19 -> {
                val intent = second as DisableReminder
                val viewModel = first as ItemPageViewModel
                val collector = input as FlowCollector<Any?>
                viewModel.reminderTracker.trackReminderDisabled(
                    intent.itemId,
                    intent.type == ReminderType.SCHEDULED,
                    TrackingSource.ITEM_PAGE_BANNER,
                )
                viewModel.reminderRepository.reminderService.api.unsubscribeFromItem(intent.itemId)
                viewModel.events.showSnackBar(SnackBarType.FAVORITE_REMINDER_OFF)
                val content = ItemPageViewModel.updatedContent(viewModel, false)
                if (content != null) {
                    collector.emit(content)
                }
                Unit
            }

            // Produces the channel flow's channel in invoke's input scope and forwards each
            // element to the collector in first.
            20 -> {
                val scope = input as CoroutineScope
                (first as FlowCollector<Any?>).emitAll((second as ChannelFlow<Any?>).produceImpl(scope))
                Unit
            }

            // The finally block releases the permit even when collection throws or is cancelled,
            // so the semaphore never loses one.
            21 -> {
                val semaphore = second as Semaphore
                try {
                    (receiver as Flow<Any?>).collect(first as FlowCollector<Any?>)
                } finally {
                    semaphore.release()
                }
                Unit
            }

            // Calls the function held in the flow's e field with the collector and the value kept
            // in receiver.
            22 -> {
                ((first as aj.l_2).e as suspend (Any?, Any?) -> Any?).invoke(second as FlowCollector<Any?>, receiver)
                Unit
            }

            // Passes the input scope and the collector in second to the block held in first.
            23 -> {
                (first as Zi.r_2).invoke(input as CoroutineScope, second as FlowCollector<Any?>)
                Unit
            }

            // Selectors 24, 25, 26 and 28 run the private functions below; each reads the same
            // slots that its constructor filled.
            24 -> loadSoldOutRecommendations()

            25 -> updateBasketView()

            26 -> submitOrderRating()

            28 -> clearObservers()

            else -> {
                // grows the shown ingredient count with the scroll progress
                val scrollState = receiver as ScrollState
                // A max scroll of 0 leaves the count unchanged and avoids dividing by zero.
                val maxScroll = scrollState.maxValue
                if (maxScroll > 0) {
                    val ingredientCount = (first as ItemPageContent).item.ingredients?.listOfIngredients?.size ?: 0
                    val progress = scrollState.value.toFloat() / maxScroll
                    val initialCount = number
                    // Example: number 3 with 13 ingredients at scroll 50 of 100 gives 3 + (0.5 ×
                    // 10) = 8. The result is capped at the ingredient count and raised to at least
                    // 1, so with no ingredients the count stays 1.
                    val target = initialCount + (progress * (ingredientCount - initialCount)).toInt()
                    val visibleCount = if (target <= ingredientCount) target else ingredientCount
                    (second as MutableIntState).intValue = if (visibleCount >= 1) visibleCount else 1
                }
                Unit
            }
        }
    }

    /**
     * Suspends until the awaiter is done with the lifecycle owner in first, then clears the object
     * held in second.
     */
    private suspend fun clearObservers(): Any? {
        (receiver as LifecycleAwaiter).await(first as LifecycleOwner)
        (second as b1.u_2).clear()
        return Unit
    }

    /**
     * Loading is set true first, and every exit sets it false again: success, a failure result, or
     * an exception thrown while building or sending the request.
     */
    private suspend fun loadSoldOutRecommendations(): Any? {
        val viewModel = second as SoldOutRecommendationsViewModel
        val isLoading = viewModel.isLoading
        isLoading.k(true)
        try {
            val itemRepository = viewModel.itemRepository
            val recommendationType = RecommendationType.ITEM_SOLD_OUT.toString()
            val location = viewModel.locationProvider.getLocation()
            val itemId = viewModel.getItemId()
            val sorting = SortingType.RELEVANCE.toString()
            val stockOption = ItemStockOptionType.STOCK_ONLY.toString()
            // The store's coordinates are null when the item has no value or its store has no
            // location; the request still goes out.
            val storeLatLng = (viewModel.item.d() as Item?)
                ?.let { storeInformation(it) }
                ?.storeLocation
                ?.latLngInfo
            // The request asks for 30.0 as its distance value and a page size of 10, sorted by
            // relevance with stock-only items.
            val request = RecommendationsListRequest(
                recommendationType,
                location,
                30.0,
                itemId,
                sorting,
                stockOption,
                storeLatLng,
                pageSize = 10,
            )
            itemRepository.getRecommendations(request)
                .onSuccess { response ->
                    isLoading.k(false)
                    viewModel.recommendedItems.i(response.items)
                    // hasRecommendations is false for an empty list, even though the empty list is
                    // still posted.
                    viewModel.hasRecommendations = response.items.isNotEmpty()
                }
                .onFailure { isLoading.k(false) }
        } catch (e: Exception) {
            isLoading.k(false)
        }
        return Unit
    }

    /**
     * Rates the order item given in second under the id given in first.
     */
    private suspend fun submitOrderRating(): Any? {
        (receiver as OrderItemRatingViewModel).api.rateOrderItem(first as String, second as OrderRatingItem)
        return Unit
    }

    /**
     * The delay length is read from the long state once, before waiting; the basket is checked
     * only after the delay, so items removed meanwhile can close it.
     */
    private suspend fun updateBasketView(): Any? {
        val activity = first as ParcelBasketActivity
        delay((second as MutableLongState).longValue)
        if ((receiver as BasketManager).basketItems.isEmpty()) {
            activity.closeBasket()
        } else {
            activity.refreshBasket()
        }
        return Unit
    }

}
