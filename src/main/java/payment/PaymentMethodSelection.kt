/*
 * Serializable checkout action that pairs a PaymentMethod with an enabled flag.
 */
package payment

import annotations.Serializable2
import com.adyen.checkout.components.core.PaymentMethod

@Serializable2
class PaymentMethodSelection(
    val enabled: Boolean,
    val method: PaymentMethod
) : CheckoutAction() {
}
