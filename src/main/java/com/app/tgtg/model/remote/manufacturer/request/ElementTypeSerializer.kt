/*
 * Converts ElementType to and from a JSON string holding the enum constant's name, and turns names
 * that match no constant into UNKNOWN.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ElementTypeSerializer : KSerializer<ElementType> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    /**
     * The name comparison is exact and case-sensitive, so any string that matches no constant name
     * yields UNKNOWN instead of an error.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString().let { item ->
        ElementType.entries.firstOrNull { it.name == item } ?: ElementType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ElementType) {
        return encoder.encodeString(value.name)
    }
}
