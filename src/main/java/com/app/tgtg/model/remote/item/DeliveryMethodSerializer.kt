/*
 * Encodes a DeliveryMethod as its constant name string and decodes it back by an exact,
 * case-sensitive name match.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.LongAsStringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DeliveryMethodSerializer : KSerializer<DeliveryMethod> {
    // Unrecognised values fall back to UNKNOWN instead of failing
    override fun deserialize(decoder: Decoder): DeliveryMethod {
        val string = decoder.decodeString()
        // For example "PICKUP" gives PICKUP, while "pickup" gives UNKNOWN.
        return DeliveryMethod.entries.firstOrNull { it.name == string } ?: DeliveryMethod.UNKNOWN
    }

    /**
     * Borrows a primitive descriptor of string kind, so the value is described as a plain string.
     */
    override val descriptor: SerialDescriptor = LongAsStringSerializer.descriptor

    override fun serialize(encoder: Encoder, value: DeliveryMethod) {
        encoder.encodeString(value.name)
    }
}
