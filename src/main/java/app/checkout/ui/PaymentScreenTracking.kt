/*
 * Expands the checkout bottom sheet for some kinds of checkout and then sends one checkout screen
 * event with a user attribute. It also forwards payment method state changes to
 * PaymentMethodsStateCollector. trackScreen waits 100 ms before it expands the sheet and 400 ms
 * more before it reads the view model. observePaymentState suspends for as long as the state flow
 * is collected.
 */
package app.checkout.ui

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.ProviderType
import items.storeInformation
import kotlinx.coroutines.delay

internal class PaymentScreenTracking(private val fragment: CheckoutBottomSheet) {

    suspend fun trackScreen() {
        delay(100)
        // Manufacturer and catering items and basket checkouts expand the sheet; all other cases
        // leave it as it is.
        if (fragment.viewModel.basicItem()?.itemType == ItemType.MANUFACTURER) {
            fragment.expandBottomSheet()
        } else {
            if (fragment.viewModel.basicItem()?.itemType == ItemType.CATERING || fragment.viewModel.isBasketCheckout()) {
                fragment.expandBottomSheet()
            }
        }
        delay(400)

        with(fragment.viewModel) {
            // Nothing is tracked until item or basket checkout data is present
            if (itemCheckout == null && basketCheckout == null) {
                return
            }

            // AVAILABLE_STOCK is null for a basket and otherwise itemsAvailable, or 0 when it is
            // unknown. HAS_PURCHASE_LIMIT is false only when userPurchaseLimit is exactly 0, so a
            // missing item or a null limit gives true. IS_SAVED_PAYMENT_METHOD is true or null,
            // never false.
            val trackingParams = hashMapOf(
                TrackingKey.AVAILABLE_STOCK to AnalyticsValue(if (isBasketCheckout()) null else basicItem()?.itemsAvailable ?: 0),
                TrackingKey.HAS_PURCHASE_LIMIT to AnalyticsValue(basicItem()?.userPurchaseLimit != 0),
                TrackingKey.HAS_DEFAULT_PAYMENT_METHOD to AnalyticsValue(hasDefaultPaymentMethod),
                TrackingKey.IS_SAVED_PAYMENT_METHOD to AnalyticsValue(if (selectedPaymentMethod.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT) true else null),
                TrackingKey.PAYMENT_METHOD to AnalyticsValue(selectedPaymentMethod.value?.paymentType?.name),
                TrackingKey.PAYMENT_PROVIDER to AnalyticsValue(selectedPaymentMethod.value?.paymentProvider?.name),
                TrackingKey.THREE_DS_ERROR_MESSAGE to AnalyticsValue(settingsRepository.getAppSettings().showCardIssueWarning),
                TrackingKey.ITEM_ID to AnalyticsValue(
                    if (isBasketCheckout()) {
                        // A basket sends the list of its item ids. With no basket data it sends
                        // [""], and a single item sends one id string, or "" when none is present.
                        basketData()?.items?.map { it.itemId }
                            ?: listOf("")
                    } else {
                        basicItem()?.information?.itemId?.value
                            ?: ""
                    }
                ),
                TrackingKey.STORE_ID to AnalyticsValue(basicItem()?.storeInformation()?.storeId?.value ?: ""),
                TrackingKey.ITEM_TYPE to AnalyticsValue(itemTypeName()),
                TrackingKey.BASKET_ID to AnalyticsValue(basketData()?.basketId ?: ""),
            )

            // ADDRESS_PREFILLED is added only for manufacturer items and only when the view model
            // holds a non-null value.
            if (basicItem()?.itemType == ItemType.MANUFACTURER) {
                isAddressPrefilled?.let { trackingParams[TrackingKey.ADDRESS_PREFILLED] = AnalyticsValue(it) }
            }

            eventTrackingManager.track(TrackingEvent.SCREEN_CHECKOUT, trackingParams)

            // The attribute is true when hasDefaultPaymentMethod is false or null.
            mapOf(
                TrackingKey.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to (hasDefaultPaymentMethod != true)
            ).let {
                eventTrackingManager.setUserAttributes(it)
            }
        }
    }

    suspend fun observePaymentState() {
        fragment.viewModel.paymentMethodsState.collect(PaymentMethodsStateCollector(fragment))
    }
}
