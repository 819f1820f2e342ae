/*
 * Converts OrderType to and from its constant name as a string; decoding searches the entries
 * instead of calling valueOf, so an unknown name needs no exception handling.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.ui3.UiHelpers

object OrderTypeSerializer : KSerializer<OrderType> {
    override val descriptor: SerialDescriptor
        get() = UiHelpers.newPrimitiveDescriptor("kotlinx.serialization.LongAsStringSerializer")

    // Unrecognised type names fall back to UNKNOWN
    override fun deserialize(decoder: Decoder): OrderType {
        val name = decoder.decodeString()
        // Matches are exact and case-sensitive, so a lowercase name decodes as UNKNOWN; errors
        // from decodeString still propagate.
        return OrderType.entries.find { it.name == name } ?: OrderType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: OrderType) {
        encoder.encodeString(value.name)
    }
}
