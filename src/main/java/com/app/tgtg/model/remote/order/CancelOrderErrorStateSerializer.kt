/*
 * Decodes a CancelOrderState from its name string, turning any name that matches no entry into
 * UNKNOWN, and encodes a state back as its name.
 */
package com.app.tgtg.model.remote.order

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CancelOrderErrorStateSerializer : KSerializer<CancelOrderState> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("CancelOrderState")

    override fun deserialize(decoder: Decoder): CancelOrderState {
        // The match is exact and case-sensitive, so "success" decodes as UNKNOWN.
        val name = decoder.decodeString()
        return CancelOrderState.entries.find { it.name == name } ?: CancelOrderState.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: CancelOrderState) {
        encoder.encodeString(value.name)
    }
}
