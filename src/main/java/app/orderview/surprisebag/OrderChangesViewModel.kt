/*
 * Polls one order through the charity repository until it is redeemed or cancelled, then records a
 * collected-purchase tracking event and publishes that final state. Observers read orderStateFlow
 * for the final state and refreshEventsFlow for a signal that the order could not be checked. The
 * init block launches a coroutine in viewModelScope, so that work is cancelled when the view model
 * is cleared.
 */
package app.orderview.surprisebag

import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.SuspendLambdaAdapter
import app.discover.UserRepository
import app.item.ui2.CharityRepository
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tracking.putStringEntryTo

class OrderChangesViewModel(
  private val charityRepository: CharityRepository,
  val savedStateHandle: SavedStateHandle,
  private val eventTrackingManager: EventTrackingManager,
  userRepository: UserRepository
) : ViewModel() {
  
  /**
   * Starts at UNKNOWN and is only set by checkOrderChanges to REDEEMED or CANCELLED, so any other
   * value means no final state has been seen yet.
   */
  private val orderStateFlowMutable = MutableStateFlow(OrderState.UNKNOWN)
  val orderStateFlow: StateFlow<OrderState> = orderStateFlowMutable
  /**
   * Created with no replay, so a true emitted while nothing is collecting is dropped, not
   * delivered later.
   */
  private val refreshEvents = MutableSharedFlow<Boolean>()
  val refreshEventsFlow: SharedFlow<Boolean> = refreshEvents.asSharedFlow()
  
  init {
    viewModelScope.launch(block = SuspendLambdaAdapter(this, null, 21))
  }
  
  // Polls the order every 5 seconds until it is redeemed or cancelled; emits a refresh
  // event when there is no order id or the request fails.
  suspend fun checkOrderChanges(orderId: String?) {
    if (orderId == null) {
      refreshEvents.emit(true)
      return
    }
    
    val orderResult = charityRepository.getOrder(orderId)
    // A failed result skips this block entirely and falls through to the exception check below.
    orderResult.getOrNull()?.let { order ->
      if (order.order.state == OrderState.REDEEMED || order.order.state == OrderState.CANCELLED) {
        eventTrackingManager.trackEvent(
          TrackingEvent.OTHER_PURCHASE_COLLECTED,
          buildMap {
            putStringEntryTo(
              order.order.orderType.name,
              this,
              TrackingKey.ITEM_TYPE
            )
            putStringEntryTo(
              order.order.pickupInterval?.pickupWindowStartSecond,
              this,
              TrackingKey.PICKUP_WINDOW_START_SECOND
            )
            putStringEntryTo(order.order.orderId.value, this, TrackingKey.ORDER_ID)
            putStringEntryTo(order.order.itemCategory?.name, this, TrackingKey.ITEM_CATEGORY)
          }
        )
        // Set after tracking, so the event is recorded before observers see the final state.
        orderStateFlowMutable.value = order.order.state
      } else {
        // Waits 5000 ms and then calls itself with the same id, so the outer call returns only
        // after the whole chain of polls ends.
        delay(5000L)
        checkOrderChanges(orderId)
      }
    }
    // Runs after the let block, so it reports only this call's fetch; a failure on a later poll
    // emits from the nested call.
    if (orderResult.exceptionOrNull() != null) {
      refreshEvents.emit(true)
    }
  }
}
