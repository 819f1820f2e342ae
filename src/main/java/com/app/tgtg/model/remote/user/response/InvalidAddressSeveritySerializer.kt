/*
 * Converts InvalidAddressSeverity to and from a plain string holding the constant's exact name.
 * Reading matches that string against the enum entries.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvalidAddressSeveritySerializer : KSerializer<InvalidAddressSeverity> {
    /**
     * Declares the value as a primitive string. A new descriptor is built on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "kotlinx.serialization.LongAsStringSerializer",
            PrimitiveKind.STRING
        )

    // Unrecognised names fall back to UNKNOWN instead of failing
    override fun deserialize(decoder: Decoder): InvalidAddressSeverity {
        val string = decoder.decodeString()
        // Matching is case-sensitive, so "invalid" also becomes UNKNOWN.
        return InvalidAddressSeverity.entries.find { it.name == string }
            ?: InvalidAddressSeverity.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: InvalidAddressSeverity) {
        // UNKNOWN is written as "UNKNOWN", which reads back unchanged through the exact-name
        // match.
        encoder.encodeString(value.name)
    }
}
