/*
 * Serializable checkout payload that carries only an order id string.
 */
package payment

import kotlinx.serialization.Serializable

@Serializable
internal class OrderIdPayload(val orderId: String) : CheckoutPayload()
