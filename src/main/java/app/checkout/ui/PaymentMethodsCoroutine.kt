/*
 * Runs one of several checkout follow-ups against the checkout sheet as a coroutine block, picked
 * by the case index given at construction. Cases 0, 3 and 4 react to an order or delivery-options
 * error: they clear both view models' loading flags and route to the error view through the
 * sheet's errorHolder, and case 3 may prune the basket or retry checkout instead. Case 1 sends a
 * need-to-know screen event, case 2 picks a charity payment method, and any other index retries
 * checkout. Every case reads the sheet's itemViewModel and deliveryOptionsViewModel state at the
 * moment it runs.
 */
package app.checkout.ui

import androidx.lifecycle.viewModelScope
import app.checkout.ResetCheckoutJob
import app.experiment.DateFormatter
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.ItemErrorType
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the suspend function type so an instance can be passed directly as the block of a
 * coroutine launch.
 */
internal class PaymentMethodsCoroutine(
    private val fragment: CheckoutBottomSheet,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.caseIndex) {
            0 -> {
                // A null order state leaves everything untouched, including both loading flags.
                if (this.fragment.itemViewModel.createOrderState.state.value != null) {
                    // Both loading flags are cleared before navigating, so neither view model
                    // stays loading behind the error view.
                    this.fragment.itemViewModel.setLoading(false)
                    this.fragment.deliveryOptionsViewModel.setLoading(false)
                    val j = this.fragment.errorHolder
                    // With no errorHolder the flags are still cleared, but no navigation happens.
                    if (j != null) {
                        j.navigate(ActivityModule.ERROR_VIEW.route)
                    }
                }
                return
            }
            1 -> {
                // Tracks which need-to-know hints apply to the current item
                val selectedPaymentMethod = this.fragment.itemViewModel
                // Labels are added in a fixed order: store hint, packaging hint, future-pickup
                // hint, so the list holds zero to three strings.
                val list = ArrayList<String>()
                // currentItem is read again for each hint; if it is null every time, the event is
                // still sent with an empty list and a null item type.
                val item = selectedPaymentMethod.currentItem()
                if (item != null) {
                    val orCreateStoreInformation = getOrCreateStoreInformation(item)
                    if (orCreateStoreInformation != null) {
                        // Exactly one of these two labels is added whenever store information
                        // exists: weCare true gives Allergens, false gives Surprise.
                        list.add(if (orCreateStoreInformation.weCare) "Allergens" else "Surprise")
                    }
                }
                val item2 = selectedPaymentMethod.currentItem()
                if (item2 != null) {
                    val information = item2.information
                    val packagingOption = information?.packagingOption
                    if (packagingOption != null) {
                        // Any other packaging option adds no label.
                        when (packagingOption) {
                            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> list.add("Bag_Fee")
                            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> list.add("Bag_Fee_Mandated")
                            PackagingOptions.MUST_BRING_PACKAGING -> list.add("Container_Required")
                            else -> {}
                        }
                    }
                }
                val item3 = selectedPaymentMethod.currentItem()
                if (item3 != null) {
                    val orCreatePickupInterval = getOrCreatePickupInterval(item3)
                    // Future_Item is added only when a pickup interval exists and
                    // DateFormatter.isFuture accepts its start.
                    if (orCreatePickupInterval != null && DateFormatter.isFuture(
                            orCreatePickupInterval.intervalStart,
                        )
                    ) {
                        list.add("Future_Item")
                    }
                }
                val event = TrackingEvent.SCREEN_NEED_TO_KNOW
                // For an item with weCare false, mandated packaging charges and a future pickup,
                // KNOW_TYPE carries Surprise, Bag_Fee_Mandated, Future_Item in that order.
                val pairs = arrayOf(
                    TrackingKey.SOURCE to AnalyticsValue("Pre_Purchase_Popup"),
                    TrackingKey.KNOW_TYPE to AnalyticsValue(list),
                    TrackingKey.ITEM_TYPE to AnalyticsValue(
                        selectedPaymentMethod.currentItem()?.let { getItemTypeName(it) },
                    ),
                )
                selectedPaymentMethod.trackEvent(event, mapOf(*pairs))
                return
            }
            2 -> {
                // Selects the first charity payment method that is not a fake door
                val paymentMethods = this.fragment.itemViewModel.paymentMethodsState.value as Iterable<*>
                val mutableElement = ArrayList<Any?>()
                for (element in paymentMethods) {
                    val element2 = element as PaymentMethods
                    if (element2.paymentProvider === PaymentProvider.CHARITY &&
                        element2.paymentType !== PaymentType.FAKE_DOOR
                    ) {
                        mutableElement.add(element)
                    }
                }
                // With no match the case ends without selecting anything; with several matches
                // only the first in list order is used.
                val element3 = mutableElement.firstOrNull() as PaymentMethods? ?: return
                val viewModel = this.fragment.itemViewModel
                // Selection runs in the item view model's own scope rather than the scope this
                // block was given.
                viewModel.viewModelScope.launch(
                    block = app.checkout.PaymentSelectedCoroutine(viewModel, element3, null, 0),
                )
                return
            }
            3 -> {
                if (this.fragment.itemViewModel.createOrderState.state.value != null) {
                    this.fragment.itemViewModel.setLoading(false)
                    this.fragment.deliveryOptionsViewModel.setLoading(false)
                    // Only these four order states, with a basket-eligible item, lead to pruning
                    // or a retry; any other non-null state goes to the error view further down.
                    if (this.fragment.itemViewModel.isBasketEligible() && (this.fragment.itemViewModel.createOrderState.state.value == CreateOrderResponse.CreateOrderState.SOLD_OUT || this.fragment.itemViewModel.createOrderState.state.value == CreateOrderResponse.CreateOrderState.INSUFFICIENT_STOCK || this.fragment.itemViewModel.createOrderState.state.value == CreateOrderResponse.CreateOrderState.OVER_USER_WINDOW_LIMIT || this.fragment.itemViewModel.createOrderState.state.value == CreateOrderResponse.CreateOrderState.BASKET_ITEM_COUNT_EXCEEDED)) {
                        val list2 = this.fragment.itemViewModel.itemErrors
                        if (list2 != null) {
                            // A null or empty itemErrors list skips pruning and falls through to
                            // dismissing the loader and retrying.
                            if (list2.isNotEmpty()) {
                                // If no error has the window-limit type, for example SOLD_OUT with
                                // stock errors only, the code also falls through to the retry.
                                if (list2.any { it.errorType == ItemErrorType.OVER_USER_WINDOW_LIMIT }) {
                                    // Drop the items over the user's window limit from the basket
                                    val restoreBasketManager = BasketManager().restoreBasketManager(
                                        this.fragment.deliveryOptionsViewModel.basketId(),
                                        this.fragment.deliveryOptionsViewModel.userRepository.getSettings().manufacturerBasketItemsLimit,
                                    )
                                    // If the basket cannot be restored, nothing is changed and no
                                    // retry happens, because the case returns right after this
                                    // block.
                                    if (restoreBasketManager != null) {
                                        for (element5 in list2) {
                                            if (element5.errorType === ItemErrorType.OVER_USER_WINDOW_LIMIT) {
                                                val itemId = element5.itemId
                                                if (itemId != null) {
                                                    // Each window-limit item's quantity is set to 0 as a
                                                    // forced adjustment; errors without an itemId are
                                                    // skipped.
                                                    restoreBasketManager.setQuantity(
                                                        itemId,
                                                        0,
                                                        LatestBasketInteraction.FORCE_ADJUST,
                                                        LatestInteractionOrigin.SCREEN_BASKET,
                                                    )
                                                }
                                            }
                                        }
                                        val deliveryOptionsViewModel =
                                            this.fragment.deliveryOptionsViewModel
                                        // The reset is launched only after every matching quantity
                                        // has been set.
                                        deliveryOptionsViewModel.viewModelScope.launch(
                                            block = ResetCheckoutJob(
                                                deliveryOptionsViewModel, true, null,
                                            ),
                                        )
                                    }
                                    // This path returns without dismissing the loading indicator
                                    // or calling retryCheckout.
                                    return
                                }
                            }
                        }
                        // The indicator may be null, in which case only the retry happens.
                        this.fragment.loadingIndicator?.dismiss()
                        this.fragment.retryCheckout()
                        return
                    }
                    val j2 = this.fragment.errorHolder
                    if (j2 != null) {
                        j2.navigate(ActivityModule.ERROR_VIEW.route)
                    }
                }
                return
            }
            4 -> {
                // Works like case 0, but is triggered by a delivery-options error instead of the
                // order state.
                if (this.fragment.deliveryOptionsViewModel.error.value != null) {
                    this.fragment.itemViewModel.setLoading(false)
                    this.fragment.deliveryOptionsViewModel.setLoading(false)
                    val j3 = this.fragment.errorHolder
                    if (j3 != null) {
                        j3.navigate(ActivityModule.ERROR_VIEW.route)
                    }
                }
                return
            }
            else -> {
                // Any index other than 0 to 4 retries checkout straight away.
                this.fragment.retryCheckout()
                return
            }
        }
    }
}
