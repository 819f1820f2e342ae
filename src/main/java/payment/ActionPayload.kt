/*
 * Serializable checkout payload holding one string under the field name payload.
 */
package payment

import kotlinx.serialization.Serializable

@Serializable
internal class ActionPayload(
    val payload: String,
) : CheckoutPayload()
