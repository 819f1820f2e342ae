/*
 * Maps item categories to and from their plain names, so that categories added on the server
 * decode to OTHER instead of failing.
 */
package com.app.tgtg.model.remote.item

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Names the server sends that are not listed in ItemCategory decode as OTHER.
 */
object ItemCategorySerializer : KSerializer<ItemCategory> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("ItemCategory")

    override fun deserialize(decoder: Decoder): ItemCategory {
        val name = decoder.decodeString()
        // The match is exact and case-sensitive: "MEAL" gives MEAL, while "meal" or "SOUP" gives
        // OTHER.
        return ItemCategory.entries.find { it.name == name } ?: ItemCategory.OTHER
    }

    override fun serialize(encoder: Encoder, value: ItemCategory) {
        // Writes the enum name, so an unknown name that was read as OTHER is written back as
        // "OTHER".
        encoder.encodeString(value.name)
    }
}
