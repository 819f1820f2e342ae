/*
 * SuspendTask is one coroutine body whose variant number picks one of four loaders: item details,
 * the charity home profile, adding a voucher, or voucher details. Each loader casts the owner or
 * subject field filled by the chosen constructor to its view model. It then calls a repository
 * that returns a Result, pushes the success data into the view model's flows or LiveData, and on
 * failure logs the error or sets error state. The casts are unchecked, so the constructor must
 * match the variant.
 */
package app.experiment

import kotlin.coroutines.Continuation
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiException
import tracking.TrackingEvent
import app.analytics.AnalyticsMaps
import app.charity.home.CharityHomeCoroutine
import app.charity.home.CharityHomeViewModel
import com.app.tgtg.model.remote.order.UpdateNotificationType
import app.fetch.ItemFetchTask
import app.itemview.ItemViewModel
import app.logging.ErrorLogger
import vouchers.VoucherViewModel
import app.experiment.DateFormatter.millisUntil
import com.app.tgtg.model.remote.voucher.VoucherState
import app.runnables.ItemRunnable
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.tasks.ItemTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Coroutine body shared by several screens; [variant] selects which task runs. The tasks that the
 * tree does not start stand in SuspendTaskKinds.
 */
class SuspendTask private constructor(
    private val variant: Int,
    private val owner: Any?,
    private val subject: Any?,
    private val extra: Any?,
    private val handler: Any?,
    private val lookup: Any?,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The view model goes into subject, so only variants reading subject (loadItem,
     * loadCharityHome) fit this constructor. The completion is not kept.
     */
    constructor(viewModel: ViewModel, completion: Continuation<*>?, variant: Int) :
        this(variant, null, viewModel, null, null, null, 0)

    /**
     * The view model goes into owner and argument into subject, as acceptInvitation (in SuspendTaskKinds) expects.
     * The completion is not kept.
     */
    constructor(viewModel: ViewModel, argument: Any?, completion: Continuation<*>?, variant: Int) :
        this(variant, viewModel, argument, null, null, null, 0)

    /** The view model goes into owner and argument into subject, as addVoucher and loadVoucherDetails expect. */
    constructor(viewModel: ViewModel, argument: Any?, variant: Int) :
        this(variant, viewModel, argument, null, null, null, 0)

    /**
     * Only variants 2, 3, 6 and 7 are handled. Any other number, such as 4, throws
     * IllegalArgumentException before any repository call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            2 -> loadItem()
            3 -> loadCharityHome()
            6 -> addVoucher()
            7 -> loadVoucherDetails()
            else -> throw IllegalArgumentException("SuspendTask has no variant $variant")
        }
    }

    private suspend fun loadCharityHome() {
        // A ClassCastException occurs here if subject holds something other than a
        // CharityHomeViewModel.
        val viewModel = subject as CharityHomeViewModel
        val result = viewModel.charityRepository.fetchProfile()
        // The block runs only for a successful Result; the failure path is handled after it.
        result.onSuccess { response ->
            viewModel.charityItems.value = response.charityItems
            viewModel.calvaNia.value = response.calvaNia
            // runBlocking blocks the current thread until CharityHomeCoroutine branch 1 returns its
            // Boolean; the follow-up task launches only when that is false and partner stores are
            // empty.
            if (!(runBlocking(EmptyCoroutineContext) { CharityHomeCoroutine(1, viewModel).run() } as Boolean)
                && viewModel.calvaNia.value.isNullOrEmpty()
            ) {
                viewModel.viewModelScope.launch { CharityHomeCoroutine(0, viewModel).run() }
            }
            viewModel.activeOrders.value = response.charityActiveOrders
            viewModel.orderHistory.value = response.charityOrderHistory
            viewModel.charityName.value = response.charityName ?: ""
            viewModel.loading.value = false
            // Change types are gathered across all active orders, and an order whose changes is
            // null adds nothing.
            val updateTypes = ArrayList<UpdateNotificationType>()
            for (order in response.charityActiveOrders) {
                updateTypes.addAll(order.changes?.map { it.type } ?: emptyList())
            }
            viewModel.refreshing.emit(false)

            val hasStock = response.charityItems.isNotEmpty()
            val hasReservation = response.charityActiveOrders.isNotEmpty()
            // This is a count, not a flag. Two orders with one INVENTORY_CHANGED each give 2,
            // while the two values below only record whether a matching type appears.
            val inventoryUpdates = updateTypes.count { it == UpdateNotificationType.INVENTORY_CHANGED }
            val collectionTimeUpdates = updateTypes.any { it == UpdateNotificationType.PICKUP_WINDOW_CHANGED }
            val cancellations = updateTypes.any {
                it == UpdateNotificationType.CANCELLED_BY_CHARITY || it == UpdateNotificationType.CANCELLED_BY_STORE
            }
            // The map is filled from the response and sent once with the SCREEN_HOME event.
            val properties = HashMap<TrackingKey, AnalyticsValue>()
            AnalyticsMaps.putBoolean(hasStock, properties, TrackingKey.HAS_STOCK)
            AnalyticsMaps.putBoolean(hasReservation, properties, TrackingKey.HAS_RESERVATION)
            properties[TrackingKey.DONATIONS_INVENTORY_UPDATES] = AnalyticsValue(inventoryUpdates)
            AnalyticsMaps.putBoolean(collectionTimeUpdates, properties, TrackingKey.DONATIONS_COLLECTION_TIME_UPDATES)
            AnalyticsMaps.putBoolean(cancellations, properties, TrackingKey.DONATIONS_CANCELLATIONS)
            AnalyticsMaps.putString("v1", properties, TrackingKey.VERSION)
            viewModel.tracker.track(TrackingEvent.SCREEN_HOME, properties)
        }
        // A successful Result returns here, so the error event and flag resets below run only on
        // failure.
        if (result.exceptionOrNull() == null) {
            return
        }
        // On failure the error event is emitted and both loading and refreshing are cleared, while
        // the lists keep their previous values.
        viewModel.errorEvents.emit(true)
        viewModel.loading.value = false
        viewModel.refreshing.emit(false)
    }

    private suspend fun loadVoucherDetails() {
        // The view model comes from owner, and subject is cast to the String id passed to the
        // repository.
        val viewModel = owner as VoucherViewModel
        val loading = viewModel.loading
        loading.emit(true)
        val result = viewModel.voucherRepository.getVoucherDetails(subject as String)
        result.onSuccess { details ->
            viewModel.voucherDetails.emit(details.voucher)
            viewModel.usageDetails.emit(details.voucherUsageDetails)
        }
        // A failure is only logged, and the detail flows keep whatever they held before.
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logError(error)
        }
        // Loading is cleared on both the success and the failure path because this line follows
        // both.
        loading.emit(false)
    }

    private suspend fun addVoucher() {
        val viewModel = owner as VoucherViewModel
        val vouchers = viewModel.vouchers
        val loading = viewModel.loading
        loading.emit(true)
        val result = viewModel.voucherRepository.addVoucher(subject as String)
        result.onSuccess { response ->
            // Only active or pending vouchers are shown in the list right away.
            if (response.voucher?.state == VoucherState.ACTIVE || response.voucher?.state == VoucherState.PENDING) {
                // The new voucher is placed first. An existing list [A, B] becomes [new, A, B].
                vouchers.emit(listOfNotNull(response.voucher) + vouchers.value)
            }
            // The response is emitted for every successful add, even when the voucher's state kept
            // it out of the list.
            viewModel.addVoucherResult.emit(response)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Failures go through ErrorLogger.log, not logError as in loadVoucherDetails, and
            // loading is still cleared afterwards.
            ErrorLogger.log(error)
        }
        loading.emit(false)
    }

    private suspend fun loadItem() {
        val viewModel = subject as ItemViewModel
        try {
            // With no current item id the method returns at once and leaves loading unchanged.
            val itemId = viewModel.currentItemId() ?: return
            val location = viewModel.locationProvider.getLastLocation()
            // ItemFetchTask is passed as the block of withContext, so the fetch runs on the IO
            // dispatcher and its Result comes back to the caller's context.
            val result = withContext(
                Dispatchers.IO,
                ItemFetchTask(viewModel.itemRepository, itemId, location, 1)
            )
            result.onSuccess { item ->
                val basicItem = viewModel.basicItem
                viewModel.itemRepository.saveItem(item)
                viewModel.itemLiveData.setValue(item)
                // Less than an hour left to buy the item.
                if (millisUntil(item.purchaseEnd) < 3600000L && millisUntil(item.purchaseEnd) > 0L) {
                    // If purchaseEnd is 30 minutes away, millisUntil gives 1,800,000, which is
                    // below 3,600,000, so the ending-soon state shows. An end time already passed
                    // gives 0 or less and leaves both flags as they were.
                    viewModel.showRegularTimer = false
                    viewModel.showEndingSoon = true
                }
                viewModel.itemLoaded = true
                viewModel.contentVisible.setValue(true)
                // A complete item clears loading and is bound with true. Otherwise ItemTask kind
                // 24 is launched in viewModelScope, the item is bound with false, and loading
                // stays as it is here.
                if (isItemComplete(basicItem.value!!)) {
                    viewModel.loading.setValue(false)
                    viewModel.bindItem(basicItem.value!!, true)
                } else {
                    viewModel.viewModelScope.launch(block = ItemTask(viewModel, 24))
                    viewModel.bindItem(basicItem.value!!, false)
                }
                viewModel.notificationSubscription.emit(item.subscribedForNotification)
                // ItemRunnable kind 13 runs on the main thread 500 ms after the item is shown.
                Handler(Looper.getMainLooper()).postDelayed(ItemRunnable(13, viewModel, item), 500L)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Loading is cleared before the cancellation is rethrown, so coroutine
                // cancellation still propagates to the caller.
                if (error is CancellationException) {
                    viewModel.loading.setValue(false)
                    throw error
                }
                viewModel.loading.setValue(false)
                // A disabled entity sets itemDisabled instead of the generic error state.
                if (error is ApiException && error.errorCode == "ENTITY_DISABLED") {
                    viewModel.itemDisabled.setValue(true)
                } else {
                    // The error flag is true only when a cached item exists; without one the page closes after an error
                    // toast (the close state, ItemViewActionHandler kind 1).
                    viewModel.showError.setValue(viewModel.cachedItem() != null)
                    if (viewModel.cachedItem() == null) viewModel.translationState.setValue(false)
                }
            }
        } catch (e: Throwable) {
            // A cancellation rethrown from the error branch above is caught here as well, so
            // loading is cleared again before it is rethrown. Any other throwable gets the same
            // cached-item handling as the failure branch, but without the ENTITY_DISABLED check.
            viewModel.loading.setValue(false)
            if (e is CancellationException) {
                throw e
            }
            // The error flag is true only when a cached item exists, so a cached item stays on
            // screen behind the error.
            viewModel.showError.setValue(viewModel.cachedItem() != null)
            if (viewModel.cachedItem() == null) viewModel.translationState.setValue(false)
        }
    }
}
