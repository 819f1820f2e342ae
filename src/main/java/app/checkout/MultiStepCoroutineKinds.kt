/*
 * Runs one of several coroutine bodies chosen by caseIndex, and each body reads its values from
 * the seven positional slots. Most constructors fix the index and fill the slots in the layout
 * that one body reads. Two take the index from the caller and suit every body that shares their
 * layout. invoke dispatches on the index and passes its own argument only to bodies that need it:
 * as migration data, or as the scope to launch into. Slots are cast only when used, so a slot
 * filled for another layout fails with a ClassCastException at that point.
 */
package app.checkout

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.animation.AnimationTarget
import app.cleanup.MigrationCleanup
import app.common.ValuePair
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as StateHolder
import app.constraints.ConstraintTracker
import app.datastore.PreferencesMigration
import app.datastore.PreferencesView
import app.errorlog.ErrorLogging
import app.errors.ClientException
import app.filter.DiscoverFilter
import app.futures.FutureAwait
import app.gestures.GestureDetection
import app.gestures.GestureHandlerBlock
import app.gestures.PressTracker
import app.home.DiscoverViewModel
import app.input.PointerScope
import app.listui.ScrollController
import app.logging.ErrorLog
import loginflow.LoginViewModel
import app.loginmethod.LoginMethod
import app.database.orders.ActionRunner
import app.network.HttpErrors
import app.orders.OrderUpdateTask
import app.orderview.surprisebag.CollectionStatusTask
import app.orderview.surprisebag.InvitationViewModel
import app.prefs.AppPreferences
import app.rollover.RolloverBlock
import app.sheet.BottomSheetController
import app.stopwatch.StopReasonWatcher
import app.analytics.Uploader
import app.util.ItemExtensions
import app.voucher.VoucherFormState
import app.work.DelegateWorker
import app.work.WorkLogger
import app.work.WorkResult
import app.workimpl.StoppedWorkException
import app.workimpl.WorkerTag
import app.workspec.WorkDefinition
import com.app.tgtg.model.remote.VoucherId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import java.io.FileNotFoundException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.ErrorAction

/**
 * MultiStepCoroutine's blocks that the tree does not start: copies of libraries' own coroutines (WorkManager's
 * worker run and constraint tracking, DataStore's migrations, Compose's gesture detection) over classes that no file
 * declares, and blocks of screens not yet written. Left out of the build (build/excluded.txt): MultiStepCoroutine
 * holds the blocks that the tree starts.
 */
internal class MultiStepCoroutineKinds private constructor(
    private val caseIndex: Int,
    private val slotK: Any?,
    private val slotO: Any?,
    private val primary: Any?,
    private val slotL: Any?,
    private val secondary: Any?,
    private val slotQ: Any?
) : suspend (Any?) -> Any? {

    /**
     * primary, secondary and slotQ hold the view model, the order id and the payment method list
     * that startPayment reads.
     */
    constructor(viewModel: PaymentViewModel, orderId: String, paymentMethods: ArrayList<*>) :
        this(0, null, null, viewModel, null, orderId, paymentMethods)

    /**
     * The order id goes in secondary and the view model in slotQ, matching loadOrder.
     */
    constructor(viewModel: InvitationViewModel, orderId: String) :
        this(1, null, null, null, null, orderId, viewModel)

    /**
     * The uploader goes in slotQ, the only slot that consumeUploadSignals reads.
     */
    constructor(uploader: Uploader) :
        this(3, null, null, null, null, null, uploader)

    /**
     * Fills every slot in order: first to slotK, firstState to slotO, second to primary,
     * secondState to slotL, third to secondary and fourth to slotQ. This is the layout that
     * scrollToSelection and onVoucherAdded read.
     */
    constructor(
        first: Any?,
        firstState: StateHolder<*>,
        second: Any?,
        secondState: StateHolder<*>,
        third: Any?,
        fourth: Any?,
        caseIndex: Int
    ) : this(caseIndex, first, firstState as Any?, second, secondState as Any?, third, fourth)

    /**
     * Puts the three values in slotL, secondary and slotQ and leaves the rest null. This is the
     * layout that toggleFavorite and runDelegate read.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, null, null, null, first, second, third)

    /**
     * The migrations go in secondary and the cleanup list in slotQ. Case 2 appends to that same
     * list, so the caller sees the added cleanups afterwards.
     */
    constructor(migrations: List<*>, cleanups: ArrayList<*>) :
        this(2, null, null, null, null, migrations, cleanups)

    /**
     * The token, which may be null, goes in slotL, the view model in secondary and the provider
     * pair in slotQ.
     */
    constructor(viewModel: LoginViewModel, provider: ValuePair, token: String?) :
        this(9, null, null, null, token, viewModel, provider)

    /**
     * The pointer scope goes in slotO, the gesture handler in primary, and the three callbacks in
     * slotL, secondary and slotQ.
     */
    constructor(
        pointerScope: PointerScope,
        onGesture: suspend (Any?, Any?) -> Any?,
        first: Function1<*, *>,
        second: Function1<*, *>,
        third: Function1<*, *>
    ) : this(7, null, pointerScope, onGesture, first, second, third)

    /**
     * The argument is used only by cases 2, 5 and 7 and by the fallback. Index 8, and any index
     * not listed, runs the delegated worker with the argument as its scope.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> startPayment()
        1 -> loadOrder()
        2 -> runMigrations(input)
        3 -> consumeUploadSignals()
        4 -> scrollToSelection()
        5 -> launchLatest(input as CoroutineScope)
        6 -> toggleFavorite()
        7 -> detectGestures(input as CoroutineScope)
        9 -> thirdPartyComplete()
        10 -> onVoucherAdded()
        else -> runDelegate(input as CoroutineScope)
    }

    private suspend fun startPayment(): Any? {
        val orderId = secondary as String
        val viewModel = primary as PaymentViewModel
        viewModel.paymentRepository.startPayment(orderId, slotQ as ArrayList<*>)
            .onSuccess { response ->
                if (!response.hasMultiplePayments) {
                    // With a single payment, the first entry's id is stored, and the result screen
                    // opens for the order only if that payment is already confirmed.
                    viewModel.setPaymentId(response.payments[0].paymentId)
                    val paymentId = response.payments[0].paymentId
                    if (viewModel.isPaymentConfirmed(paymentId)) {
                        viewModel.openPaymentResult(orderId)
                    }
                } else {
                    // With several payments, the stored list is replaced before the multi-payment
                    // flow runs, so that flow sees only this response's entries.
                    viewModel.payments.clear()
                    viewModel.payments.addAll(response.payments)
                    viewModel.handleMultiplePayments(orderId)
                }
            }
            .onFailure { error ->
                viewModel.actions().post(ErrorAction(error))
                // On failure, an error action is posted first and then the failed payment is
                // reported for the order.
                viewModel.onPaymentFailed(orderId)
            }
        return Unit
    }

    private suspend fun loadOrder(): Any? {
        val orderId = secondary as String
        val viewModel = slotQ as InvitationViewModel
        // Loading is switched on before the request and switched off on both the success and the
        // failure path.
        viewModel.setLoading(true)
        viewModel.orderRepository.getOrder(orderId)
            .onSuccess { order ->
                if (InvitationViewModel.isPickupPending(order)) {
                    viewModel.refreshPickup(order)
                }
                viewModel.setOrder(order)
                val userRepository = viewModel.userRepository
                if (order.state == OrderState.COLLECTION_OFFERED || order.state == OrderState.COLLECTION_DELEGATED) {
                    // An offered or delegated collection also starts the collection status task,
                    // which is not awaited.
                    viewModel.viewModelScope.launch(block = CollectionStatusTask(viewModel, orderId))
                }
                if (order.state == OrderState.REDEEMED) {
                    val redeemingUserId = order.redeemingUserId
                    // A redeemed order with no redeeming user counts as redeemed by the current
                    // user; otherwise the two user ids are compared.
                    viewModel.redeemedByCurrentUser = if (redeemingUserId != null) {
                        redeemingUserId == userRepository.currentUser().userId
                    } else {
                        true
                    }
                }
                val briefOrder = BriefOrder.orderToBriefOrder(userRepository.currentUser().userId, order)
                // The brief order, built for the current user, goes to OrderUpdateTask before the
                // order is shown and loading ends.
                viewModel.viewModelScope.launch(block = OrderUpdateTask(viewModel, briefOrder, 7))
                viewModel.showOrder(order)
                viewModel.setLoading(false)
            }
            .onFailure { error ->
                viewModel.handleError(error)
                viewModel.setLoading(false)
            }
        return Unit
    }

    private suspend fun runMigrations(initialData: Any?): Any? {
        var data = initialData
        val cleanups = slotQ as ArrayList<Any?>
        for (migration in secondary as List<PreferencesMigration>) {
            // Each migration that accepts the current data registers a cleanup and then replaces
            // the data with its migrate result. Later migrations therefore see earlier output:
            // with two applicable migrations, the second receives the first one's result.
            if (migration.shouldMigrate(data)) {
                cleanups.add(MigrationCleanup(migration, 2))
                val migrate = migration.migrate as suspend (Any?, Any?) -> Any?
                data = migrate(PreferencesView(migration.preferences.value as SharedPreferences, migration.keys), data)
            }
        }
        // Returns the input unchanged when no migration applies.
        return data
    }

    private suspend fun consumeUploadSignals(): Any? {
        val uploader = slotQ as Uploader
        // Handles signals one at a time until the channel closes or the coroutine is cancelled.
        uploader.uploadSignals.consumeEach { signal ->
            withContext(uploader.configuration.storageDispatcher, RolloverBlock(uploader, 5))
            if (signal == "#!maxRetryAttemptReached") {
                uploader.configuration.logger().debug(
                    "Max retries ${uploader.retryState.maxRetries} reached, temporarily stop consuming upload signals."
                )
                val retryState = uploader.retryState
                // Exponential back-off, capped at one minute
                var backoff = 1000 * 2.0.pow(retryState.maxRetries + 1).toInt()
                if (60000 <= backoff) {
                    backoff = 60000
                }
                delay(backoff.toLong())
                // After the wait, the attempt counter goes back to 0 so that uploads resume.
                uploader.retryState.attempts.set(0)
                uploader.configuration.logger().debug("Enable consuming of upload signals again.")
            }
            for (file in uploader.storage.readEventFiles()) {
                try {
                    val events = uploader.storage.getEventsString(file) as String
                    // Files with empty contents are skipped without an upload.
                    if (events.isEmpty()) continue
                    val url = uploader.configuration.endpoint.url()
                    val response = uploader.client.upload(events, url)
                    // If the handler returns true, a retry is scheduled through ActionRunner and
                    // this pass over the files stops. Any other answer resets the attempts and
                    // moves on to the next file.
                    if (uploader.responseHandler.value.handle(response, file, events) == true) {
                        uploader.retryState.attemptRetry(ActionRunner(uploader, 20))
                        break
                    } else {
                        uploader.retryState.attempts.set(0)
                    }
                } catch (e: FileNotFoundException) {
                    val message = e.message
                    // A missing file is logged as a warning only when its exception carries a
                    // message, and the loop continues with the next file.
                    if (message != null) {
                        uploader.configuration.logger().warn("Event storage file not found: $message")
                    }
                } catch (e: Exception) {
                    // Any other error is logged, and the next file is still tried.
                    ErrorLogging.logError(e, uploader.configuration.logger(), "Error when uploading event")
                }
            }
        }
        return Unit
    }

    private suspend fun scrollToSelection(): Any? {
        val scrollController = slotK as ScrollController
        // State 0 scrolls with the primary and slotL values, and state 1 with the secondary and
        // slotQ values. Any other state does nothing.
        when ((slotO as IntStateHolder).currentValue()) {
            0 -> scrollController.scrollTo(
                (primary as IntStateHolder).currentValue(),
                (slotL as IntStateHolder).currentValue()
            )
            1 -> scrollController.scrollTo(
                (secondary as IntStateHolder).currentValue(),
                (slotQ as IntStateHolder).currentValue()
            )
        }
        return Unit
    }

    private suspend fun launchLatest(scope: CoroutineScope): Any? {
        val channel = primary as Channel<Any?>
        for (element in channel) {
            // Jump to the newest value if more arrived in the meantime
            val latest = channel.tryReceive().getOrNull() ?: element
            // Launches are not awaited, so several blocks may be running at once.
            scope.launch(
                block = CoroutineBlock(
                    latest,
                    slotL as AnimationTarget,
                    secondary as StateHolder<*>,
                    slotQ as StateHolder<*>,
                    26
                )
            )
        }
        return Unit
    }

    private suspend fun toggleFavorite(): Any? {
        val item = secondary
        val viewModel = slotL as DiscoverViewModel
        val repository = viewModel.discoverRepository
        try {
            // Only a successful toggle flips the local flag, posts it and refreshes. A failure
            // result is ignored here, while a thrown error goes to handleError.
            repository.toggleFavorite(item as BasicItem).onSuccess {
                val filter = slotQ as DiscoverFilter
                ItemExtensions.setFavorite(item, !item.favorite)
                viewModel.favoriteState.post(item.favorite)
                // A fresh bucket is loaded for the filter only when the repository reports that it
                // is loaded. Its items then replace those of the current bucket.
                val bucket = (if (repository.isLoaded) repository.loadBucket(filter) else null) as DiscoverBucket?
                if (bucket != null) {
                    viewModel.currentBucket?.items = bucket.items
                    viewModel.bucketState.post(bucket)
                }
                // An add event is tracked only when the item is now a favourite, so removals are
                // not tracked.
                if (item.favorite) {
                    viewModel.analytics.track(
                        TrackingEvent.ACTION_ADD_TO_FAVORITES,
                        mapOf(
                            TrackingKey.SOURCE to AnalyticsValue("Discover"),
                            TrackingKey.ITEM_TYPE to AnalyticsValue(ItemExtensions.itemType(item))
                        )
                    )
                }
                viewModel.refreshTrigger.trigger()
            }
        } catch (e: Throwable) {
            viewModel.handleError(e)
        }
        return Unit
    }

    private suspend fun detectGestures(scope: CoroutineScope): Any? {
        val pointerScope = slotO as PointerScope
        // Builds one handler block from the scope, the gesture handler, the three callbacks and a
        // press tracker on the same pointer scope. It returns only when detection returns.
        GestureDetection.detect(
            pointerScope,
            GestureHandlerBlock(
                scope,
                primary as suspend (Any?, Any?) -> Any?,
                slotL as Function1<*, *>,
                secondary as Function1<*, *>,
                slotQ as Function1<*, *>,
                PressTracker(pointerScope)
            )
        )
        return Unit
    }

    private suspend fun thirdPartyComplete(): Any? {
        val token = slotL as String?
        val provider = slotQ as ValuePair
        val viewModel = secondary as LoginViewModel
        // The provider name is upper-cased with the root locale, so the result does not depend on
        // the device language.
        val providerName = (provider.second as String).uppercase(Locale.ROOT)
        val request = LoginByThirdPartyRequest(token, "ANDROID", providerName)
        viewModel.authRepository.loginByThirdParty(request)
            .onSuccess {
                // A successful login is followed by a session load. Only when both succeed is the
                // login completed; a failed session load shows an error dialog.
                viewModel.sessionRepository.loadSession()
                    .onSuccess {
                        viewModel.completeLogin(provider, "None")
                    }
                    .onFailure { error ->
                        ErrorLog.error(error, "LoginViewModel.thirdPartyComplete")
                        viewModel.showErrorDialog(2132018208)
                    }
            }
            .onFailure { error ->
                if (HttpErrors.hasCode(204, error)) {
                    if (viewModel.signUpProvider != null && token != null) {
                        viewModel.viewModelScope.launch(block = CoroutineBlock(viewModel, token, 28))
                    }
                } else if (error is ClientException) {
                    viewModel.showErrorMessage(2132018208)
                } else {
                    viewModel.showErrorMessage(2132018205)
                }
            }
        return Unit
    }

    private suspend fun onVoucherAdded(): Any? {
        (slotK as BottomSheetController).hide()
        (slotO as MutableState<Boolean>).value = false
        val value = (slotL as StateHolder<*>).value as AddNewVoucherResponse?
        if (value != null) {
            val voucher = value.voucher
            if (voucher != null) {
                val onReferral = secondary as (BasicVoucher) -> Unit
                val onVoucher = slotQ as (VoucherId) -> Unit
                // A user-referral voucher goes to the referral callback as a whole; any other type
                // passes only its id.
                if (voucher.voucherType == VoucherType.USER_REFERRAL) {
                    onReferral(voucher)
                } else {
                    onVoucher(voucher.id)
                }
            }
        }
        (primary as VoucherFormState).codeInput.update(null)
        return Unit
    }

    private suspend fun runDelegate(scope: CoroutineScope): Any? {
        val delegate = slotL as DelegateWorker
        // -256 means no stop reason has been recorded
        val stopReason = AtomicInteger(-256)
        // The work starts before the watcher is launched, so the watcher receives a future that is
        // already running.
        val future = delegate.startWork()
        // The watcher shares stopReason with this method, which reads it only after a
        // cancellation.
        val job = scope.launch(
            block = StopReasonWatcher(
                secondary as ConstraintTracker,
                slotQ as WorkDefinition,
                stopReason,
                future,
                8
            )
        )
        try {
            return FutureAwait.await(future) as WorkResult
        } catch (e: CancellationException) {
            WorkLogger.get().debug(WorkerTag.TAG, "Delegated worker ${delegate.javaClass} was cancelled", e)
            // A cancelled future with a recorded reason becomes a StoppedWorkException carrying
            // that reason; for example, a recorded 3 gives StoppedWorkException(3). Otherwise the
            // cancellation is rethrown as it is.
            val stopped = stopReason.get() != -256
            if (future.isCancelled && stopped) {
                throw StoppedWorkException(stopReason.get())
            }
            throw e
        } catch (e: Throwable) {
            WorkLogger.get().debug(
                WorkerTag.TAG,
                "Delegated worker ${delegate.javaClass} threw exception in startWork.",
                e
            )
            // Any other failure is logged and rethrown unchanged.
            throw e
        } finally {
            // The watcher job is cancelled on every exit, whether by success or failure, so it
            // never outlives the work.
            job.cancel()
        }
    }
}
