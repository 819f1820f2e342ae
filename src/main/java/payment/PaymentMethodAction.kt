/*
 * Serializable checkout payload carrying a payment method, which is encoded through a contextual
 * serializer supplied at runtime.
 */
package payment

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentMethodAction(
    @Contextual val method: PaymentMethod,
) : CheckoutPayload()
