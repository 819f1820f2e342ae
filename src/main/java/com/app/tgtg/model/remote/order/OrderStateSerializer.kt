/*
 * Converts OrderState to and from its constant name as a string, decoding any name it cannot match
 * as UNKNOWN.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.ui3.UiHelpers

object OrderStateSerializer : KSerializer<OrderState> {
    /**
     * This is a getter, so a new descriptor is requested from UiHelpers on every access.
     */
    override val descriptor: SerialDescriptor
        get() = UiHelpers.newPrimitiveDescriptor("kotlinx.serialization.LongAsStringSerializer")

    // Unrecognised state names fall back to UNKNOWN instead of failing
    override fun deserialize(decoder: Decoder): OrderState {
        return try {
            OrderState.valueOf(decoder.decodeString())
        } catch (_: Exception) {
            OrderState.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: OrderState) {
        encoder.encodeString(value.name)
    }
}
