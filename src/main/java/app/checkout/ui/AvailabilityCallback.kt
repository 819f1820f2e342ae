/*
 * Forwards a payment component's availability answer to the checkout sheet's item view model,
 * passing along the payment methods and method list given at construction.
 */
package app.checkout.ui

import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods

internal class AvailabilityCallback(
    private val fragment: CheckoutBottomSheet,
    private val paymentMethods: PaymentMethods,
    private val methodList: List<*>,
) : ComponentAvailableCallback {
    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
    ) {
        val fragment = this.fragment
        // While the item view model reports availability as locked, the result is dropped entirely
        // and nothing is stored for later.
        if (!fragment.itemViewModel.isAvailabilityLocked) {
            fragment.itemViewModel.updateAvailability(
                isAvailable, this.paymentMethods, this.methodList,
            )
        }
    }
}
