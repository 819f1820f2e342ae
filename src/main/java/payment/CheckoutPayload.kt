package payment

import kotlinx.serialization.Serializable

/** What a step of the payment carries from one screen to the next (the method, the provider's action, the order), as JSON. */
@Serializable
sealed class CheckoutPayload
