/*
 * Handles taps on a manufacturer item's basket controls against the shared BasketButtonBinder
 * state, choosing by actionId. 0 raises the quantity, 1 lowers it, 2 commits the quantity to the
 * basket and leaves the screen, and any other value tracks and shows the basket-limit dialog. When
 * a raise or a drop crosses the loaded price window, loadedCount and loadThreshold shift by five,
 * the loading state is shown and both are handed to the activity's dispatchAction; otherwise the
 * binder redraws its buttons. invoke always returns Unit, which lets the object act as a () -> Any
 * lambda.
 */
package app.manufacturer

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import com.app.tgtg.R
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import java.util.Date
import tracking.TrackingEvent
import app.ui.widgets.AlertDialogBuilder

class BasketActionCallback(
    val state: BasketButtonBinder,
    val actionId: Int
) : () -> Any {

    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // A null basketManager or a false answer from canAddItemToBasket makes the tap do
                // nothing.
                if (state.basketManager?.canAddItemToBasket(state.quantity, state.availableLimit!!) == true) {
                    if (state.availableLimit != null) {
                        // For example, with availableLimit 3 and quantity 3, the test 4 > 3
                        // returns without any change.
                        if (state.quantity + 1 > state.availableLimit!!) return Unit
                        // The raise also stops when stock would be passed (0 when the item is
                        // absent) or when the binder reports the basket-wide cap as reached.
                        if (state.quantity + 1 > (state.item?.itemsAvailable ?: 0) || state.isBasketAtLimit()) return Unit
                    }
                    state.quantity++
                    if (state.quantity > state.loadThreshold) {
                        state.loadThreshold += 5
                        state.loadedCount += 5
                        state.binding.basketButtonRow.loading = true
                        state.basketCallback.dispatchAction(state.loadedCount, state.availableLimit, state.loadThreshold)
                        return Unit
                    }
                    state.updateButtons()
                }
            }
            1 -> {
                // The quantity is never lowered below 1.
                if (state.quantity > 1) {
                    state.quantity--
                    if (state.quantity < state.loadedCount) {
                        state.loadedCount -= 5
                        state.loadThreshold -= 5
                        state.binding.basketButtonRow.loading = true
                        state.basketCallback.dispatchAction(state.loadedCount, state.availableLimit, state.loadThreshold)
                        return Unit
                    }
                    state.updateButtons()
                }
            }
            2 -> {
                val item = state.item
                val vm = state.viewModel
                val bm = state.basketManager
                if (item != null && bm != null) {
                    // When isDangerState is set, the amount sent is reservedQuantity minus
                    // quantity, which is 0 while they are still equal as updateButtons left them.
                    // Otherwise the amount is the chosen quantity. The interaction is ADD only
                    // when the quantity exceeds the reservation.
                    bm.updateBasketItem(
                        item, vm.userRepository.getUserKey().toString(),
                        if (state.isDangerState) (state.reservedQuantity - state.quantity) else state.quantity,
                        if ((state.quantity) > (state.reservedQuantity)) LatestBasketInteraction.ADD else LatestBasketInteraction.REMOVE,
                        LatestInteractionOrigin.SCREEN_ITEM
                    )
                }
                // A reservedCount of 0, or a basket now empty, sends BASKET_STATE from a freshly
                // restored manager. A null reservedCount does not match 0.
                if (state.reservedCount == 0 || (bm != null && bm.totalBasketItems == 0)) {
                    val tmpBasketManager = BasketManager().restoreBasketManager(
                        vm.userRepository.getUserKey().toString(),
                        vm.userRepository.getSettings().manufacturerBasketItemsLimit
                    )
                    if (tmpBasketManager != null) {
                        vm.trackEvent(
                            TrackingEvent.BASKET_STATE,
                            mapOf(
                                TrackingKey.BASKET_ID to AnalyticsValue(tmpBasketManager.getBasketId(vm.userRepository.getUser().userId)),
                                TrackingKey.CREATED_AT to AnalyticsValue(Date(tmpBasketManager.createdAt)),
                                TrackingKey.IS_EMPTY to AnalyticsValue(tmpBasketManager.totalBasketItems == 0),
                            )
                        )
                    }
                }
                val activity = state.basketCallback
                // The screen timer and error flag are reset before navigating back.
                activity.viewModel.screenTimer.startTime = 0L
                activity.viewModel.mutableError.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val activity = state.basketCallback
                val vm = activity.viewModel
                // This manager is restored only to report the limit-reached screen; the dialog
                // below is shown even when the restore gives null.
                val tmpBasketManager = BasketManager().restoreBasketManager(
                    vm.userRepository.getUserKey().toString(),
                    vm.userRepository.getSettings().manufacturerBasketItemsLimit
                )
                tmpBasketManager?.let {
                    vm.trackEvent(
                        TrackingEvent.SCREEN_BASKET_INFO,
                        mapOf(
                            TrackingKey.TYPE to AnalyticsValue(TrackingScreen.PER_BASKET_LIMIT_REACHED.value),
                            TrackingKey.BASKET_ID to AnalyticsValue(tmpBasketManager.getBasketId(vm.userRepository.getUser().userId)),
                            TrackingKey.SCREEN to AnalyticsValue(TrackingScreen.PARCEL_DETAILS.value)
                        )
                    )
                }
                val dialog = AlertDialogBuilder(activity)
                dialog.setTitle(R.string.itemDetail_basket_limit_reached_title)
                dialog.setMessage(R.string.itemDetail_basket_limit_reached_subtitle)
                dialog.iconRes = R.drawable.ic_basket_limit_reached
                dialog.setPositiveButton(R.string.itemDetail_basket_limit_reached_cta_button)
                dialog.show()
            }
        }
        return Unit
    }
}
