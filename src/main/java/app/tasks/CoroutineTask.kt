@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import analytics.AnalyticsAction
import analytics.ImpressionEvent
import analytics.ImpressionSource
import android.os.Looper
import android.view.View
import animation.SeekAnimation
import animation.SeekableState
import animation.TransitionHost
import animation.Vector1
import backhandling.BackProgressCollector
import backstack.BackStackEntry
import basket.BasketListener
import basket.BasketViewModel
import capture.CaptureOnMainTask
import capture.SnapshotConfig
import capture.ViewSnapshotter
import chain.ItemActionBinder
import collections.PersistentSetImpl
import collectors.EventsHolder
import collectors.StateCollector
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.OrderRatingRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import completion.ScrollCompletion
import concurrency.CoroutineJob
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import controls.KeyboardController
import editing.EditProcessor
import editing.EditorValue
import editing.InputSettings
import editing.OffsetMapper
import flags.InputFlags
import kotlinx.coroutines.flow.FlowCollector
import flows.FlowProvider
import kotlin.Function3 as TriFunction
import geometry.Bounds
import gestures.PointerGestures
import gestures.PressGestureHandler
import gestures.PressState
import gestures.ScrollAxis
import gestures.ScrollController
import gestures.ScrollNode
import gestures.ScrollScope
import handles.ObserverHandle
import imageload.ImageLoaderCore
import imageload.LoadListener
import imagerequest.LoadRequest
import imagesize.TargetSize
import `j$`.time.DayOfWeek
import `j$`.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambda2
import listings.ItemViewData
import locks.MutexImpl
import logging.Logger
import mainthread.MainDispatcherHolder
import navigation.BackStackNavigator
import numbers.Rounding
import observers.RunnerCallback
import orderemail.ConsentErrorCallback
import orderemail.ConsentSavedCallback
import orderemail.EmailConsentViewModel
import outcomes.ResultFailure
import outcomes.ResultValue
import phone.PhoneNumberViewModel
import platform.TextInputHost
import pointer.PointerScope
import providers.StateReader
import app.charity.home.ReminderFrequency
import reminders.ReminderFrequencyMappings
import reminders.ShowReminderTask
import app.encoding.ValueEncoder
import runtime.CompositionRunner
import runtime.FloatState
import runtime.FrameClock
import runtime.IntState
import runtime.LongState
import androidx.compose.runtime.MutableState
import runtime.RunnerAction
import runtime.RunnerScopeBlock
import runtime.RuntimeHelpers
import runtime.TrackedComposition
import screens.ScreenModel
import scrolling.ScrollBlock
import search.SearchRepository
import searchbody.SearchBody
import sessions.SessionJob
import settings.AppSettings
import sheets.BottomSheetController
import app.ui.compose6.DispatcherDefault
import snapshots.SnapshotRegistry
import kotlin.coroutines.intrinsics.CoroutineSingletons
import textfield.LayoutResultProxy
import textfield.TextFieldCleanup
import textfield.TextFieldManager
import textfield.TextSizes
import textinput.InputMethodManagerWrapper
import textinput.InputSession
import textinput.InputSessionRequest
import textinput.SessionCallbacks
import textinput.TextInputState
import textlayout.TextRanges
import tracking.DeviceInfo
import app.experiment.ImpressionParams
import app.experiment.ItemViewTracker
import viewrequest.VisibilityRequester
import viewutils.ViewChecks

class CoroutineTask private constructor(
    @JvmField val taskId: Int,
    @JvmField var firstArg: Any?,
    @JvmField var secondArg: Any?,
    @JvmField var thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda2(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var state = 0

    constructor(
        tracker: ItemViewTracker?,
        key: String?,
        view: View?,
        item: Any?,
        params: ImpressionParams?,
        completion: Continuation<Any?>?,
        taskId: Int
    ) : this(taskId, key, tracker, view, item, params, completion)

    constructor(
        viewModel: EmailConsentViewModel?,
        orderId: String?,
        email: String?,
        onSaved: ConsentSavedCallback?,
        onError: ConsentErrorCallback?,
        completion: Continuation<Any?>?
    ) : this(8, orderId, email, viewModel, onSaved, onError, completion)

    constructor(
        viewModel: PhoneNumberViewModel?,
        user: UserData?,
        countryCode: String?,
        phoneNumber: String?,
        completion: Continuation<Any?>?
    ) : this(9, countryCode, phoneNumber, null, viewModel, user, completion)

    constructor(
        frequency: ReminderFrequency?,
        onShown: Function1<Any?, Any?>?,
        lastShown: String?,
        sheet: BottomSheetController?,
        scope: CoroutineScope?,
        completion: Continuation<Any?>?
    ) : this(13, lastShown, frequency, onShown, sheet, scope, completion)

    constructor(
        repository: SearchRepository?,
        query: String?,
        location: LatLngInfo?,
        completion: Continuation<Any?>?
    ) : this(16, query, null, null, repository, location, completion)

    constructor(
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        taskId: Int
    ) : this(taskId, null, null, third, fourth, fifth, completion)

    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        taskId: Int
    ) : this(taskId, null, second, third, fourth, fifth, completion)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        taskId: Int
    ) : this(taskId, first, second, third, fourth, fifth, completion)

    constructor(
        ratingToken: String?,
        viewModel: RatingViewModel?,
        orderId: String?,
        request: OrderRatingRequest?,
        wouldBuyAgain: Boolean?,
        completion: Continuation<Any?>?
    ) : this(0, ratingToken, orderId, viewModel, request, wouldBuyAgain, completion)

    constructor(
        pointerScope: PointerScope?,
        handler: TriFunction?,
        onEvent: Function1<Any?, Any?>?,
        pressState: PressState?,
        completion: Continuation<Any?>?
    ) : this(18, null, pointerScope, handler as SuspendLambda2?, onEvent, pressState, completion)

    override fun invokeSuspend(result: Any?): Any? = when (taskId) {
        0 -> runOrderRating(result)
        1 -> runItemView(result)
        2 -> runItemViewData(result)
        3 -> runTextInput(result)
        4 -> collectEvents(result)
        5 -> captureView(result)
        6 -> revealInSequence(result)
        7 -> runRecomposition(result)
        8 -> saveEmailConsent(result)
        9 -> refreshUser(result)
        10 -> proceedImageChain(result)
        11 -> collectScreenState(result)
        12 -> resetBasketSelection(result)
        13 -> showReminder(result)
        14 -> resetItemSelection(result)
        15 -> animateSeek(result)
        16 -> searchLocation(result)
        17 -> runScroll(result)
        18 -> detectPressGestures(result)
        19 -> collectTextField(result)
        20 -> bringCursorIntoView(result)
        else -> handleBackGesture(result)
    }

    private fun runOrderRating(result: Any?): Any? {
        val orderId = secondArg as String?
        val request = fourthArg as OrderRatingRequest?
        val ratingToken = firstArg as String?
        val viewModel = thirdArg as RatingViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                if (ratingToken != null && !ratingToken.isBlank()) {
                    state = 3
                    if (viewModel.apiService.submitRatingWithToken(ratingToken, request, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                state = 1
                if (viewModel.apiService.submitRating(orderId, request, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            2, 3 -> {
                ValueEncoder.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val wouldBuyAgain = fifthArg as Boolean?
        if (wouldBuyAgain != null) {
            state = 2
            if (viewModel.apiService.submitWouldBuyAgain(orderId, WouldBuyAgainRequest(wouldBuyAgain), this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    private fun runItemView(result: Any?): Any? {
        val item = fourthArg as BasicItem
        val view = thirdArg as View
        val key = firstArg as String
        val tracker = secondArg as ItemViewTracker
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                if (tracker.pendingItems.containsKey(key) || !ViewChecks.isVisibleOnScreen(view)) {
                    return null
                }
                tracker.pendingItems.put(key, item)
                state = 1
                // The item only counts as seen if it is still visible after a short delay
                if (CoroutineLauncher.delay(300L, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (ViewChecks.isVisibleOnScreen(view)) {
            val params = fifthArg as ImpressionParams
            return ItemViewTracker.buildImpression(
                secondArg as ItemViewTracker,
                item,
                params.source as ImpressionSource,
                params.screenName as String,
                params.position,
                params.sectionIndex,
                null,
                32
            )
        }
        tracker.pendingItems.remove(key)
        return null
    }

    private fun runItemViewData(result: Any?): Any? {
        val viewData = fourthArg as ItemViewData
        val view = thirdArg as View
        val key = firstArg as String
        val pending = (secondArg as ItemViewTracker).pendingViewData
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                if (pending.containsKey(key) || !ViewChecks.isVisibleOnScreen(view)) {
                    return null
                }
                pending.put(key, viewData)
                state = 1
                if (CoroutineLauncher.delay(300L, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!ViewChecks.isVisibleOnScreen(view)) {
            pending.remove(key)
            return null
        }
        val params = fifthArg as ImpressionParams
        val source = params.source as ImpressionSource
        val screenName = params.screenName as String
        val position = params.position
        val sectionIndex = params.sectionIndex
        return ImpressionEvent(
            "",
            DeviceInfo.sessionId(),
            DeviceInfo.deviceId(),
            ItemId(viewData.id),
            source,
            viewData.stock ?: 0,
            screenName,
            position,
            sectionIndex,
            viewData.tag,
            null,
            null,
            "Android",
            "25.11.0",
            null
        )
    }

    private fun runTextInput(result: Any?): Any? {
        val inputState = fourthArg as TextInputState
        val host = secondArg as TextInputHost
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (state == 0) {
            ValueEncoder.throwOnFailure(result)
            val scope = firstArg as CoroutineScope
            val inputManager = InputMethodManagerWrapper(host.view)
            val view = host.view
            val request = fifthArg as InputSessionRequest
            val callbacks = SessionCallbacks(request)
            val session = InputSession(view, callbacks, inputManager)
            if (InputFlags.enabled) {
                CoroutineLauncher.launch(scope, null, null, SessionJob(inputState, inputManager, null, 12), 3)
            }
            val onSessionStarted = thirdArg as Function1<Any?, Any?>?
            onSessionStarted?.invoke(session)
            inputState.activeSession = session
            try {
                state = 1
                if (host.startInput(session, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                inputState.activeSession = null
                throw e
            }
        } else {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                ValueEncoder.throwOnFailure(result)
            } catch (e: Throwable) {
                inputState.activeSession = null
                throw e
            }
        }
        // startInput never completes normally
        inputState.activeSession = null
        throw KotlinNothingValueException()
    }

    private fun collectEvents(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val events = (firstArg as EventsHolder).events
                val firstAction = secondArg as Function0<*>?
                val secondAction = thirdArg as Function0<*>?
                val firstFlag = fourthArg as MutableState<*>?
                val secondFlag = fifthArg as MutableState<*>?
                val collector = StateCollector(0, firstAction, secondAction, firstFlag, secondFlag)
                state = 1
                if (events.source.collect(collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }

    private fun captureView(result: Any?): Any? {
        val pair = thirdArg as Pair<*, *>?
        val logger = secondArg as Logger
        val view = firstArg as View
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outcome: Any?
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val looper = view.handler?.looper ?: Looper.getMainLooper()
                if (looper == null) {
                    logger.log("Unable to get main looper")
                    return null
                }
                if (looper.thread == Thread.currentThread()) {
                    return ViewSnapshotter.capture(fourthArg as SnapshotConfig?, logger, view, fifthArg as List<*>?, pair)
                }
                val mainDispatcher = MainDispatcherHolder.dispatcher
                val task = CaptureOnMainTask(view, pair, fourthArg as SnapshotConfig?, fifthArg as List<*>?, logger, null)
                state = 1
                outcome = CoroutineLauncher.withContext(mainDispatcher, task, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                ValueEncoder.throwOnFailure(result)
                outcome = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }

    private fun revealInSequence(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step: Int
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                state = 1
                if (CoroutineLauncher.delay(500L, this) === suspended) {
                    return suspended
                }
                step = 1
            }
            1 -> {
                ValueEncoder.throwOnFailure(result)
                step = 1
            }
            2 -> {
                ValueEncoder.throwOnFailure(result)
                step = 2
            }
            3 -> {
                ValueEncoder.throwOnFailure(result)
                step = 3
            }
            4 -> {
                ValueEncoder.throwOnFailure(result)
                (fifthArg as MutableState<Boolean>).value = true
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (step <= 1) {
            (firstArg as MutableState<Boolean>).value = true
            state = 2
            if (CoroutineLauncher.delay(200L, this) === suspended) {
                return suspended
            }
        }
        if (step <= 2) {
            (secondArg as MutableState<Boolean>).value = true
            (thirdArg as MutableState<Boolean>).value = true
            state = 3
            if (CoroutineLauncher.delay(100L, this) === suspended) {
                return suspended
            }
        }
        (fourthArg as MutableState<Boolean>).value = true
        state = 4
        if (CoroutineLauncher.delay(200L, this) === suspended) {
            return suspended
        }
        (fifthArg as MutableState<Boolean>).value = true
        return Unit
    }

    private fun runRecomposition(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val callingJob: CoroutineJob
        val observerHandle: ObserverHandle
        var failure: Throwable? = null
        if (state == 0) {
            ValueEncoder.throwOnFailure(result)
            callingJob = CoroutineLauncher.jobOf((secondArg as CoroutineScope).coroutineContext)
            CompositionRunner.registerRunner(thirdArg as CompositionRunner, callingJob)
            val runner = thirdArg as CompositionRunner
            observerHandle = SnapshotRegistry.registerObserver(RunnerCallback(runner, 20))
            val info = (thirdArg as CompositionRunner).runnerInfo
            do {
                val running = CompositionRunner.activeRunners
                val current = running.value as PersistentSetImpl
                val updated = current.adding(info)
            } while (current !== updated && !running.compareAndSet(current, updated))
            try {
                val compositions = CompositionRunner.getCompositions(thirdArg as CompositionRunner)
                val size = compositions.size
                for (index in 0 until size) {
                    (compositions[index] as TrackedComposition).invalidateAll()
                }
                val block = RunnerScopeBlock(fourthArg as RunnerAction, fifthArg as FrameClock, null, 0)
                secondArg = callingJob
                firstArg = observerHandle
                state = 1
                if (CoroutineLauncher.coroutineScope(block, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            observerHandle = firstArg as ObserverHandle
            callingJob = secondArg as CoroutineJob
            try {
                ValueEncoder.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Undo the registration whether the block finished or failed
        observerHandle.dispose()
        val runner = thirdArg as CompositionRunner
        synchronized(runner.lock) {
            if (runner.runnerJob === callingJob) {
                runner.runnerJob = null
            }
            runner.updateState()
        }
        val info = (thirdArg as CompositionRunner).runnerInfo
        do {
            val running = CompositionRunner.activeRunners
            val current = running.value as PersistentSetImpl
            val updated = current.removing(info)
        } while (current !== updated && !running.compareAndSet(current, updated))
        if (failure != null) {
            throw failure
        }
        return Unit
    }

    private fun saveEmailConsent(result: Any?): Any? {
        val viewModel = thirdArg as EmailConsentViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outcome: Any?
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val api = viewModel.api
                val orderId = firstArg as String?
                val email = secondArg as String
                val request = OrderConfirmedEmailRequest(email)
                state = 1
                outcome = api.updateOrderConfirmedEmail(orderId, request, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                ValueEncoder.throwOnFailure(result)
                outcome = (result as ResultValue).value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val onSaved = fourthArg as ConsentSavedCallback
        if (outcome !is ResultFailure) {
            viewModel.analytics.trackAction(AnalyticsAction.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
            onSaved.invoke()
        }
        val onError = fifthArg as ConsentErrorCallback
        val error = ResultValue.exceptionOrNull(outcome)
        if (error != null) {
            onError.invoke(error)
        }
        return Unit
    }

    private fun refreshUser(result: Any?): Any? {
        val viewModel = fourthArg as PhoneNumberViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outcome: Any?
        var successHandled = false
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val repository = viewModel.userRepository
                state = 1
                outcome = repository.refreshUser(null, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                ValueEncoder.throwOnFailure(result)
                outcome = (result as ResultValue).value
            }
            2 -> {
                outcome = thirdArg
                ValueEncoder.throwOnFailure(result)
                AppSettings.setUserRefreshPending(false)
                successHandled = true
            }
            3 -> {
                ValueEncoder.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!successHandled && outcome !is ResultFailure) {
            thirdArg = outcome
            state = 2
            if (viewModel.successEvents.emit(true, this) === suspended) {
                return suspended
            }
            AppSettings.setUserRefreshPending(false)
        }
        val user = fifthArg as UserData
        val countryCode = firstArg as String?
        val phoneNumber = secondArg as String?
        val error = ResultValue.exceptionOrNull(outcome)
        if (error != null) {
            // Put the previous phone number back on the user
            user.phoneCountryCode = countryCode
            user.phoneNumber = phoneNumber
            thirdArg = outcome
            state = 3
            if (viewModel.errorEvents.emit(error, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    private fun proceedImageChain(result: Any?): Any? {
        val outcome: Any?
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val request = firstArg as LoadRequest
                val interceptors = (secondArg as ImageLoaderCore).components.interceptors
                val size = thirdArg as TargetSize
                val listener = fourthArg as LoadListener
                val hasCachedPlaceholder = fifthArg != null
                val chain = ItemActionBinder(request, interceptors, 0, request, size, listener, hasCachedPlaceholder)
                state = 1
                outcome = chain.proceed(this)
            }
            1 -> {
                ValueEncoder.throwOnFailure(result)
                outcome = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }

    private fun collectScreenState(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val uiState = (firstArg as ScreenModel).uiState
                val visible = secondArg as MutableState<*>
                val firstCount = thirdArg as IntState
                val secondCount = fourthArg as IntState
                val thirdCount = fifthArg as IntState
                val collector = StateCollector(visible, firstCount, secondCount, thirdCount)
                state = 1
                if (uiState.source.collect(collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }

    private fun resetBasketSelection(result: Any?): Any? {
        val selected = firstArg as MutableState<Boolean>
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val delayMillis = (fifthArg as LongState).longValue
                state = 1
                if (CoroutineLauncher.delay(delayMillis, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        selected.value = false
        val onQuantityChanged = secondArg as TriFunction?
        if (onQuantityChanged != null) {
            val itemId = (thirdArg as BasketItem).itemId
            val quantity = (fourthArg as IntState).intValue
            onQuantityChanged.invoke(itemId, quantity, selected.value)
        }
        return Unit
    }

    private fun showReminder(result: Any?): Any? {
        val frequency = secondArg as ReminderFrequency?
        val lastShown = firstArg as String?
        val sheet = fourthArg as BottomSheetController
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val mapping = if (frequency == null) {
                    -1
                } else {
                    ReminderFrequencyMappings.`$EnumSwitchMapping$0`[frequency.ordinal]
                }
                val shouldShow = if (mapping != 1) {
                    mapping == 2 || mapping == 3
                } else if (lastShown == null || lastShown.length == 0) {
                    true
                } else if (LocalDate.parse(lastShown) != null && LocalDate.now().dayOfWeek == DayOfWeek.MONDAY) {
                    LocalDate.now().isAfter(LocalDate.parse(lastShown))
                } else {
                    false
                }
                if (!shouldShow) {
                    sheet.setVisible(false)
                    return Unit
                }
                state = 1
                if (CoroutineLauncher.delay(1000L, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            2 -> {
                ValueEncoder.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (frequency == ReminderFrequency.WEEKLY) {
            (thirdArg as Function1<Any?, Any?>).invoke(LocalDate.now().toString())
        }
        CoroutineLauncher.launch(fifthArg as CoroutineScope, null, null, ShowReminderTask(sheet, null, 0), 3)
        state = 2
        if (sheet.show(DispatcherDefault.Default, this) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun resetItemSelection(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val delayMillis = (fifthArg as LongState).longValue
                state = 1
                if (CoroutineLauncher.delay(delayMillis, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (firstArg as MutableState<Boolean>).value = false
        val listener = secondArg as BasketListener?
        if (listener != null) {
            val itemId = (thirdArg as BaseItemMnuV2).itemId
            val quantity = (fourthArg as IntState).intValue
            (listener as BasketViewModel).changeQuantity(itemId, quantity, true)
        }
        return Unit
    }

    private fun animateSeek(result: Any?): Any? {
        val targetVector = SeekableState.oneVector
        val transition = fifthArg as TransitionHost
        var velocity = SeekableState.zeroVector
        val target = fourthArg
        val seekState = thirdArg as SeekableState
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var step: Int
        lateinit var mutex: MutexImpl
        lateinit var lockedState: SeekableState
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val current = seekState.currentState.value
                if (target != current) {
                    SeekableState.resetAnimations(seekState)
                    seekState.setSeekFraction(0.0f)
                    transition.updateTarget(target)
                    transition.setPlayTimeNanos(0L)
                    seekState.applyState(current)
                    seekState.currentState.value = target
                }
                val lock = seekState.mutex
                firstArg = lock
                secondArg = seekState
                state = 1
                if (lock.lock(this) === suspended) {
                    return suspended
                }
                mutex = lock
                lockedState = seekState
                step = 1
            }
            1 -> {
                lockedState = secondArg as SeekableState
                mutex = firstArg as MutexImpl
                ValueEncoder.throwOnFailure(result)
                step = 1
            }
            2 -> {
                ValueEncoder.throwOnFailure(result)
                step = 2
            }
            3 -> {
                ValueEncoder.throwOnFailure(result)
                step = 3
            }
            4 -> {
                ValueEncoder.throwOnFailure(result)
                step = 4
            }
            5 -> {
                ValueEncoder.throwOnFailure(result)
                seekState.setSeekFraction(0.0f)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (step == 1) {
            val animatedTarget: Any?
            try {
                animatedTarget = lockedState.animatedTarget
            } finally {
                mutex.unlock(null)
            }
            if (target == animatedTarget) {
                step = 3
            } else {
                firstArg = null
                secondArg = null
                state = 2
                val frameResult: Any?
                if (seekState.lastFrameTimeNanos == Long.MIN_VALUE) {
                    val callback = seekState.frameCallback
                    frameResult = RuntimeHelpers.frameClockOf(context).awaitFrame(callback, this)
                } else {
                    frameResult = seekState.awaitNextFrame(this)
                }
                if (frameResult === suspended) {
                    return suspended
                }
                step = 2
            }
        }
        if (step == 2) {
            state = 3
            if (SeekableState.runAnimations(seekState, this) === suspended) {
                return suspended
            }
            step = 3
        }
        if (step == 3) {
            val targetState = seekState.targetState
            val fraction = seekState.fraction
            if (targetState.value == target) {
                return Unit
            }
            if (fraction.floatValue < 1.0f) {
                var animation = seekState.animation
                if (animation == null || null != animation.spec) {
                    val spec = if (animation != null) animation.spec else null
                    if (spec != null && animation != null) {
                        val playTime = animation.playTimeNanos
                        val value = animation.value
                        val initialVelocity = animation.initialVelocity
                        velocity = spec.velocityAt(playTime, value, targetVector, initialVelocity ?: velocity) as Vector1
                    } else if (animation != null && animation.playTimeNanos != 0L) {
                        val duration = animation.durationNanos
                        val seconds = (if (duration == Long.MIN_VALUE) seekState.durationNanos else duration) / 1E09F
                        if (!(seconds <= 0.0f)) {
                            velocity = Vector1(1.0f / seconds)
                        }
                    }
                    if (animation == null) {
                        animation = SeekAnimation()
                    }
                    // Restart the animation from the current fraction, keeping the velocity
                    val value = animation.value
                    animation.spec = null
                    animation.isComplete = false
                    animation.startValue = fraction.floatValue
                    value.set(fraction.floatValue, 0)
                    val duration = seekState.durationNanos
                    animation.durationNanos = duration
                    animation.playTimeNanos = 0L
                    animation.initialVelocity = velocity
                    animation.remainingNanos = Rounding.roundToLong((1.0 - fraction.floatValue) * duration)
                    seekState.animation = animation
                }
            }
            firstArg = null
            secondArg = null
            state = 4
            if (SeekableState.waitForAnimation(seekState, this) === suspended) {
                return suspended
            }
        }
        seekState.applyState(target)
        state = 5
        if (SeekableState.finishAnimation(seekState, this) === suspended) {
            return suspended
        }
        seekState.setSeekFraction(0.0f)
        return Unit
    }

    private fun searchLocation(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val collector: FlowCollector
        val response: Any?
        when (state) {
            0 -> {
                collector = thirdArg as FlowCollector
                ValueEncoder.throwOnFailure(result)
                val dataSource = (fourthArg as SearchRepository).dataSource
                val query = firstArg as String?
                val location = fifthArg as LatLngInfo?
                val body = SearchBody()
                body.location = location
                thirdArg = null
                secondArg = collector
                state = 1
                response = dataSource.service.search(query, body, this)
                if (response === suspended) {
                    return suspended
                }
            }
            1 -> {
                collector = secondArg as FlowCollector
                ValueEncoder.throwOnFailure(result)
                response = result
            }
            2 -> {
                ValueEncoder.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        thirdArg = null
        secondArg = null
        state = 2
        if (collector.emit(response, this) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun runScroll(result: Any?): Any? {
        val axis = fourthArg as ScrollAxis
        val node = thirdArg as ScrollNode
        val controller = secondArg as ScrollController
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val scope = firstArg as ScrollScope
                controller.direction = ScrollNode.resolveDirection(node, axis)
                val job = fifthArg as CoroutineJob?
                val block = ScrollBlock(node, controller, job, scope)
                val onComplete = ScrollCompletion(node, controller, axis, 3)
                state = 1
                if (controller.performScroll(block, onComplete, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun detectPressGestures(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val scope = firstArg as CoroutineScope?
                val pointerScope = secondArg as PointerScope?
                val handler = thirdArg as SuspendLambda2?
                val onEvent = fourthArg as Function1<*, *>?
                val pressState = fifthArg as PressState?
                val gestureHandler = PressGestureHandler(scope, handler as TriFunction?, onEvent, pressState, null)
                state = 1
                if (PointerGestures.detectGestures(pointerScope, gestureHandler, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun collectTextField(result: Any?): Any? {
        val manager = firstArg as TextFieldManager
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var failure: Throwable? = null
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                try {
                    val focused = secondArg as MutableState<*>?
                    val flow = RuntimeHelpers.snapshotFlowOf(StateReader(focused, 14))
                    val processor = thirdArg as EditProcessor?
                    val keyboard = fourthArg as KeyboardController?
                    val settings = fifthArg as InputSettings?
                    val collector = StateCollector(3, manager, processor, keyboard, settings)
                    state = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> try {
                ValueEncoder.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        TextFieldCleanup.release(manager)
        if (failure != null) {
            throw failure
        }
        return Unit
    }

    private fun bringCursorIntoView(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ValueEncoder.throwOnFailure(result)
                val requester = firstArg as VisibilityRequester
                val value = secondArg as EditorValue
                val delegate = (thirdArg as TextFieldManager).delegate
                val layout = (fourthArg as LayoutResultProxy).result
                val offsetMapper = fifthArg as OffsetMapper
                state = 1
                val offset = offsetMapper.toTransformed(TextRanges.end(value.selection))
                val cursorBounds: Bounds
                if (offset < layout.layoutInput.annotatedText.text.length) {
                    cursorBounds = layout.cursorBounds(offset)
                } else if (offset != 0) {
                    cursorBounds = layout.cursorBounds(offset - 1)
                } else {
                    // Empty text: a 1px wide cursor as tall as the default text size
                    val size = TextSizes.computeMinSize(delegate.style, delegate.density, delegate.fontResolver)
                    cursorBounds = Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                if (requester.bringIntoView(cursorBounds, this) === suspended) {
                    return suspended
                }
            }
            1 -> ValueEncoder.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun handleBackGesture(result: Any?): Any? {
        val progress = fourthArg as FloatState
        val inProgress = fifthArg as MutableState<Boolean>
        val navigator = secondArg as BackStackNavigator
        val backStack = thirdArg as MutableState<List<Any?>>
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var entry: BackStackEntry? = null
        var cancelled = false
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            entry = firstArg as BackStackEntry?
            try {
                ValueEncoder.throwOnFailure(result)
            } catch (e: CancellationException) {
                cancelled = true
            }
        } else {
            ValueEncoder.throwOnFailure(result)
            val events = firstArg as FlowProvider
            if (backStack.value.size > 1) {
                progress.floatValue = 0.0f
                entry = backStack.value.lastOrNull() as BackStackEntry?
                navigator.navigatorState().prepareForTransition(entry!!)
                val previous = backStack.value[backStack.value.size - 2] as BackStackEntry
                navigator.navigatorState().prepareForTransition(previous)
            }
            try {
                val collector = BackProgressCollector(backStack, inProgress, progress, 4)
                firstArg = entry
                state = 1
                if (events.collect(collector, this) === suspended) {
                    return suspended
                }
            } catch (e: CancellationException) {
                cancelled = true
            }
        }
        if (!cancelled) {
            try {
                if (backStack.value.size > 1) {
                    inProgress.value = false
                    navigator.popBackStack(entry!!, false)
                }
                return Unit
            } catch (e: CancellationException) {
            }
        }
        // A cancelled gesture only clears the in-progress flag
        if (backStack.value.size > 1) {
            inProgress.value = false
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (taskId) {
            0 -> CoroutineTask(
                firstArg as String?,
                thirdArg as RatingViewModel?,
                secondArg as String?,
                fourthArg as OrderRatingRequest?,
                fifthArg as Boolean?,
                continuation
            )
            1, 2 -> CoroutineTask(
                secondArg as ItemViewTracker?,
                firstArg as String?,
                thirdArg as View?,
                fourthArg,
                fifthArg as ImpressionParams?,
                continuation,
                taskId
            )
            3 -> CoroutineTask(secondArg, thirdArg, fourthArg, fifthArg, continuation, 3).also { it.firstArg = value }
            7 -> CoroutineTask(thirdArg, fourthArg, fifthArg, continuation, 7).also { it.secondArg = value }
            8 -> CoroutineTask(
                thirdArg as EmailConsentViewModel?,
                firstArg as String?,
                secondArg as String?,
                fourthArg as ConsentSavedCallback?,
                fifthArg as ConsentErrorCallback?,
                continuation
            )
            9 -> CoroutineTask(
                fourthArg as PhoneNumberViewModel?,
                fifthArg as UserData?,
                firstArg as String?,
                secondArg as String?,
                continuation
            )
            13 -> CoroutineTask(
                secondArg as ReminderFrequency?,
                thirdArg as Function1<Any?, Any?>?,
                firstArg as String?,
                fourthArg as BottomSheetController?,
                fifthArg as CoroutineScope?,
                continuation
            )
            15 -> CoroutineTask(thirdArg, fourthArg, fifthArg, continuation, 15)
            16 -> CoroutineTask(
                fourthArg as SearchRepository?,
                firstArg as String?,
                fifthArg as LatLngInfo?,
                continuation
            ).also { it.thirdArg = value }
            17 -> CoroutineTask(secondArg, thirdArg, fourthArg, fifthArg, continuation, 17).also { it.firstArg = value }
            18 -> CoroutineTask(
                secondArg as PointerScope?,
                thirdArg as TriFunction?,
                fourthArg as Function1<Any?, Any?>?,
                fifthArg as PressState?,
                continuation
            ).also { it.firstArg = value }
            4, 5, 6, 10, 11, 12, 14, 19, 20 ->
                CoroutineTask(firstArg, secondArg, thirdArg, fourthArg, fifthArg, continuation, taskId)
            else -> CoroutineTask(secondArg, thirdArg, fourthArg, fifthArg, continuation, 21).also { it.firstArg = value }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Unit)
    }
}
