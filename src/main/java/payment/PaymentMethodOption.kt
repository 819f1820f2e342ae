/*
 * Serializable checkout action that holds a single PaymentMethod.
 */
package payment

import annotations.Serializable2
import com.adyen.checkout.components.core.PaymentMethod

@Serializable2
class PaymentMethodOption(
    val method: PaymentMethod
) : CheckoutAction() {
}
