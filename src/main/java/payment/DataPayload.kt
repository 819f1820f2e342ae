/*
 * Serializable checkout payload holding one string, encoded under its own class name.
 */
package payment

import kotlinx.serialization.Serializable

@Serializable
internal class DataPayload(
    val payload: String,
) : CheckoutPayload()
