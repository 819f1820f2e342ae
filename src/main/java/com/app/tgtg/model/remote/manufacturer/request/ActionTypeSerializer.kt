/*
 * Decodes ActionType from its exact name, falling back to UNKNOWN, and encodes it back by name.
 */
package com.app.tgtg.model.remote.manufacturer.request

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActionTypeSerializer : KSerializer<ActionType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("ActionType")

    override fun deserialize(decoder: Decoder): ActionType {
        val name = decoder.decodeString()
        // Matching is case-sensitive, so "query" becomes UNKNOWN and is later re-sent as
        // "UNKNOWN".
        return ActionType.entries.find { it.name == name } ?: ActionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ActionType) {
        encoder.encodeString(value.name)
    }
}
