/*
 * Four suspend routines each act on a view model or repository and report through its flows, saved
 * state or shared preferences rather than a return value, except the bucket load, which returns
 * the API result. The cancel step fetches the order by token and then either publishes its state
 * and clears the pending order, or flags and tracks the error. The bucket load compares the
 * current location with the stored last-sent origin, calls the API, and on success saves the new
 * origin and refreshes favourites and filter state. The reward check and the frame retry each end
 * in a single event, dialog or animation restart.
 */
package app.checkout

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import animation.AnimationController
import androidx.compose.runtime.MutableIntState as IntStateHolder
import app.coroutine.lambda.Analytics
import app.discover.DiscoverRepository
import app.experiment.ConnectivityUtils
import app.postpurchase.PostPurchaseViewModel
import com.app.tgtg.model.remote.discover.request.CRMCampaign
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import errors.ErrorSource
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingEvent

/*
 * OrderFlowContinuation's blocks that the tree does not start: the checkout's cancellation,
 * the discover buckets' load, the special reward's check and the animation's retries, of screens not yet written.
 * Left out of the build (build/excluded.txt): OrderFlowContinuation holds the block that the tree starts.
 */
private suspend fun cancelCheckoutOrder(viewModel: CheckoutViewModel, orderId: String) {
        viewModel.paymentRepository.fetchByToken(orderId)
            .onSuccess {
                // The state is emitted only when the fetched order has one, but the saved ORDER_ID
                // and the pending order are cleared either way.
                it.state?.let { it1 -> viewModel.eventFlow.emit(it1) }
                viewModel.savedState.remove<String>("ORDER_ID")
                viewModel.paymentRepository.clearPendingOrder()
            }
            .onFailure {
                viewModel.hasError = true
                // The false second element accompanies the failure; hasError is set before it so
                // readers of resultState already see the flag.
                viewModel.resultState.value = Pair(it, false)
                // The cause is the error source, a comma and the message, so a message "timeout"
                // yields "…, timeout"; a null message appends "null".
                viewModel.track(TrackingEvent.DEBUG_CHECKOUT_FAILED,
                    mapOf(TrackingKey.CHECKOUT_ERROR_CAUSE to AnalyticsValue(ErrorSource.CANCEL_ORDER_API.toString() + ", " + it.message)))
            }
    }

private suspend fun loadDiscoverBuckets(
    repository: DiscoverRepository,
    favoriteIds: List<String>,
    quickFilters: List<QuickFilter>,
): Result<DiscoverAllBucketsResponse> {
    // originChanged is true whenever the stored latitude/longitude pair differs (by !=) from the
    // current location.
    val location = repository.locationManager.currentLocation()
    // The origin last sent to the discover API is stored as raw double bits.
    val originChanged = LatLngInfo(
        latitude = Double.fromBits(
            Analytics.getPreferences().getLong(
                Analytics.userKey() + "_discoverApiPreviouslySentOriginLat",
                0.0.toRawBits(),
            )
        ),
        longitude = Double.fromBits(
            Analytics.getPreferences().getLong(
                Analytics.userKey() + "_discoverApiPreviouslySentOriginLng",
                0.0.toRawBits(),
            )
        ),
    ) != location
    val response = repository.apiService.discoverAllBuckets(
        DiscoverAllBucketsRequest(
            origin = location,
            radius = ConnectivityUtils.getRadius(),
            favoriteIds = favoriteIds,
            clientExperiment = DiscoverRequestConstants.EXPERIMENT.value.toString(),
            null,
            debugMode = DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean(),
            isFromGps = Analytics.getPreferences()
                .getBoolean(Analytics.userKey() + "isFromGPS", false),
            originChanged = originChanged,
            selectedQuickFilters = quickFilters.map { it.id },
            campaign = CRMCampaign(
                searchTerm = repository.lastSearchQuery,
                pinnedLocationKey = repository.lastLocationKey,
            ),
        ),
        DiscoverRepository.getUtcOffset(),
        repository.getIs24HourFormat(),
    )
    val result = response
    if (result.isSuccess) {
        // The origin is saved only after a successful call, so a failed call leaves the old origin
        // and the next load reports the change again.
        if (originChanged) {
            Analytics.getPreferences().edit()
                .putLong(Analytics.userKey() + "_discoverApiPreviouslySentOriginLat",
                    location.latitude.toRawBits()).apply()
            Analytics.getPreferences().edit()
                .putLong(Analytics.userKey() + "_discoverApiPreviouslySentOriginLng",
                    location.longitude.toRawBits()).apply()
        }
        val data = result.getOrThrow()
        repository.filtersRepository.run {
            // lastBucket is the first FAVORITES bucket; with none it is null and the local
            // favourites are left untouched.
            repository.lastBucket = data.discoverBuckets.find {
                it.displayType == "FAVORITES"
            }
            repository.lastBucket?.items?.let {
                repository.favoritesRepository.updateLocal(
                    it.map { item -> item.information.itemId }.toSet(),
                )
            }
            // True when any item in any bucket has dynamic price info; the == true makes buckets
            // with null items count as false.
            repository.hasPendingSearch = data.discoverBuckets.any {
                it.items?.any { item ->
                    item.information.dynamicPriceInfo != null
                } == true
            }
            // -1 when no QUICK_FILTERS bucket exists, and the next assignment then stores an empty
            // list; this.quickFilters is the filters repository's field, not the parameter.
            quickFiltersIndex = data.discoverBuckets.indexOfFirst {
                it.displayType == "QUICK_FILTERS"
            }
            this.quickFilters = data.discoverBuckets.find {
                it.displayType == "QUICK_FILTERS"
            }?.quickFilters?.toList().orEmpty()
        }
    }
    // Failures are returned unchanged, with no stored state touched.
    return result
}

private suspend fun loadSpecialReward(viewModel: PostPurchaseViewModel) {
        // Without an order id, null is emitted so the screen still gets an answer.
        val orderId = viewModel.getOrderId() ?: run {
            viewModel.navigationEvents.emit(null)
            return
        }
        // != true treats a missing flag the same as false.
        if (viewModel.savedState.get<Boolean>("ELIGIBLE_FOR_REWARD") != true) {
            viewModel.navigationEvents.emit(null)
            return
        }
        // Every path emits exactly one navigation event: the reward on success, null otherwise.
        viewModel.specialRewardsRepository.getSpecialReward(orderId = orderId)
            .onSuccess {
                viewModel.navigationEvents.emit(it)
            }
            .onFailure {
                viewModel.navigationEvents.emit(null)
            }
    }

private suspend fun CoroutineScope.retryFrames(
    retry: Int,
    counter: IntStateHolder,
    onSetCount: (Int) -> Unit,
    showErrorDialog: () -> Unit,
    animation: AnimationController,
) {
        // A retry of zero or less does nothing.
        if (retry > 0) {
            // Counting from 0, the first two retries raise the counter to 1 and 2 and replay; the
            // third sees 2+1 = 3, shows the error dialog and leaves the counter at 2.
            if (counter.getIntValue() + 1 < 3) {
                counter.setIntValue(counter.getIntValue() + 1)
                onSetCount(counter.getIntValue())
                // The animation restarts from 0 only after the new count is reported.
                animation.animateTo(0f)
            } else {
                showErrorDialog()
            }
        }
    }
