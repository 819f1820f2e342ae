/*
 * Runs the order screens' view-model coroutines, choosing by an integer kind between loading one
 * order and cancelling one. Each routine sets the view model's loadingState to true before its
 * repository call and back to false after it. Loading writes the fetched order into orderState, or
 * emits the failure on eventChannel. Cancelling branches on the returned cancel state and calls
 * loadOrder in every non-null case. Refusals emit a failure event, while success marks the order
 * cancelled in the view model and the DAO and then sends two tracking events.
 */
package app.checkout

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.ui.manufacture.ManufacturerOrderViewModel
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import events.CancelFailureEvent
import tracking.TrackingEvent
import tracking.putStringEntryTo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The order screens' coroutines as one suspend lambda class, in the form the view models start them: [kind] 3
 * loads the parcel order [argument] into the ManufacturerOrderViewModel [captured], 4 cancels the parcel order
 * [argument] and reloads it. The completion is not kept.
 * The file's other blocks stand in OrderFlowContinuationKinds.kt.
 */
class OrderFlowContinuation(
    private val captured: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The casts match each kind's expected types, so a mismatched captured or argument value
     * throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        // The OrderId wrapper is unwrapped, and only its string value reaches the loader.
        3 -> loadOrderBody(captured as ManufacturerOrderViewModel, (argument as OrderId).value)
        4 -> cancelManufacturerOrder(captured as ManufacturerOrderViewModel, argument as Order)
        else -> throw IllegalArgumentException("OrderFlowContinuation has no kind $kind")
    }
}

private suspend fun loadOrderBody(viewModel: ManufacturerOrderViewModel, orderId: String) {
        viewModel.loadingState.value = true
        viewModel.orderRepository.fetchOrder(orderId)
            .onSuccess {
                viewModel.orderState.value = it
            }.onFailure {
                viewModel.eventChannel.emit(it)
            }
        // This is reached after either outcome, so the indicator clears whether fetchOrder
        // succeeded or failed.
        viewModel.loadingState.value = false
    }

private suspend fun cancelManufacturerOrder(
    viewModel: ManufacturerOrderViewModel,
    order: Order,
) {
        viewModel.loadingState.value = true
        // A null result skips the whole when block, so only the loading flag toggles and nothing
        // is reloaded or emitted.
        viewModel.orderRepository.cancelOrder(order.orderId)?.also {
            when (it) {
                CancelOrderState.ALREADY_CANCELLED -> {
                    // The order is reloaded before the failure event is emitted, so the screen
                    // already shows the server's current state when the event is handled.
                    viewModel.loadOrder(order.orderId)
                    viewModel.eventChannel.emit(CancelFailureEvent("CANCEL_FAILED_ALREADY_CANCELLED"))
                }
                CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                    viewModel.loadOrder(order.orderId)
                    viewModel.eventChannel.emit(CancelFailureEvent("CANCEL_FAILED_DEADLINE_EXCEEDED"))
                }
                CancelOrderState.SUCCESS -> {
                    viewModel.loadOrder(order.orderId)
                    // Besides the reload, the cancelled state is pushed into errorState and
                    // written through briefOrderDao, keeping the locally stored summary in step.
                    viewModel.errorState.value = OrderState.CANCELLED
                    viewModel.briefOrderDao.updateState(order.orderId, OrderState.CANCELLED)
                    trackCancellation(viewModel, order)
                }
                else -> {
                    // Unlike the other branches, the event is emitted before the reload here.
                    viewModel.eventChannel.emit(Exception("OrderId is null"))
                    viewModel.loadOrder(order.orderId)
                }
            }
        }
        viewModel.loadingState.value = false
    }

private fun trackCancellation(
    viewModel: ManufacturerOrderViewModel,
    order: Order,
) {
        viewModel.eventTracking.track(TrackingEvent.OTHER_PURCHASE_CANCELLED,
            buildMap {
                put(TrackingKey.ITEM_ID,
                    AnalyticsValue(
                        if (order.isMultiItem == true) {
                            order.orderItems?.map {
                                it.itemId ?: ""
                            } ?: listOf("")
                        } else {
                            order.itemId
                        }
                    )
                )
                putStringEntryTo(order.storeId.value, this, TrackingKey.STORE_ID)
                putStringEntryTo(order.orderTypeMappedToItemTypeForTracking(), this,
                    TrackingKey.ITEM_TYPE)
                putStringEntryTo(order.itemCategory?.name, this, TrackingKey.ITEM_CATEGORY)
            })
        // This event always uses the single itemId, even for multi-item orders.
        viewModel.eventTracking.track(TrackingEvent.CORE_PURCHASE_CANCELLED,
            mapOf(
                TrackingKey.STORE_NAME to AnalyticsValue(order.storeNameAndBranch),
                TrackingKey.ITEM_ID to AnalyticsValue(order.itemId)
            ))
    }
