/*
 * Reads and writes ItemTag values as plain strings holding the enum constant's name.
 */
package com.app.tgtg.model.remote.item

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemTagSerializer : KSerializer<ItemTag> {
    override val descriptor: SerialDescriptor
        get() = UiHelpers.newPrimitiveDescriptor("ItemTag")

    // Unrecognised tag names fall back to UNKNOWN instead of failing.
    override fun deserialize(decoder: Decoder): ItemTag {
        val name = decoder.decodeString()
        // Matching is an exact, case-sensitive scan of all entries, so a differently cased name
        // also yields UNKNOWN.
        return ItemTag.entries.find { it.name == name } ?: ItemTag.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ItemTag) {
        // Writing the same name that deserialize looks up lets every entry round-trip unchanged.
        encoder.encodeString(value.name)
    }
}
