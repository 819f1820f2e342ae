/*
 * Converts AddressField values to and from their enum constant names as plain strings, and maps
 * any unrecognised string to UNKNOWN when decoding.
 */
package com.app.tgtg.model.remote.user.response

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AddressFieldSerializer : KSerializer<AddressField> {
    override val descriptor = UiHelpers.newPrimitiveDescriptor("kotlinx.serialization.LongAsStringSerializer")

    // Unrecognised names fall back to UNKNOWN
    override fun deserialize(decoder: Decoder) = decoder.decodeString().let { value ->
        AddressField.entries.find { it.name == value } ?: AddressField.UNKNOWN
    }

    /**
     * Writes the constant's exact name, which deserialize matches case-sensitively, so every
     * constant round-trips unchanged.
     */
    override fun serialize(encoder: Encoder, value: AddressField) {
        encoder.encodeString(value.name)
    }
}
