/*
 * Decodes AdapterItemType from its exact name and encodes it back by name, so a new element type
 * from the server decodes instead of failing.
 */
package com.app.tgtg.model.remote.manufacturer.request

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdapterItemTypeSerializer : KSerializer<AdapterItemType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("AdapterItemType")

    override fun deserialize(decoder: Decoder): AdapterItemType {
        val name = decoder.decodeString()
        // An unmatched name, such as "item_cards_carousel" in lower case, becomes UNKNOWN, and the
        // original text is not kept.
        return AdapterItemType.entries.find { it.name == name } ?: AdapterItemType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: AdapterItemType) {
        encoder.encodeString(value.name)
    }
}
