/*
 * Converts keyboard types to and from their plain constant names as strings.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ServerKeyboardTypesSerializer : KSerializer<ServerKeyboardTypes> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "kotlinx.serialization.LongAsStringSerializer",
            PrimitiveKind.STRING
        )

    // Unrecognised names fall back to UNKNOWN instead of failing.
    override fun deserialize(decoder: Decoder): ServerKeyboardTypes {
        val name = decoder.decodeString()
        // The match is exact and case-sensitive, so "email_address" becomes UNKNOWN rather than
        // EMAIL_ADDRESS.
        return ServerKeyboardTypes.entries.firstOrNull { it.name == name } ?: ServerKeyboardTypes.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ServerKeyboardTypes) {
        // Writes the constant's name, so each value, UNKNOWN included, reads back as itself.
        encoder.encodeString(value.name)
    }
}
