/*
 * Serializable payload with the same single contextual payment-method field as
 * PaymentMethodAction.
 */
package payment

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentMethodHolder(
    @Contextual val method: PaymentMethod,
) : CheckoutPayload()
