/*
 * Lists the item kinds and decodes them leniently from strings, so an unlisted name never fails
 * decoding.
 */
package com.app.tgtg.model.remote.item.response

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The kinds of item. The server's item_type; names it sends that are not listed decode as UNKNOWN (ItemTypeSerializer).
 */
@Serializable(with = ItemTypeSerializer::class)
enum class ItemType {
    MAGIC_BAG,
    FLASH_SALES,
    MANUFACTURER,
    CATERING,
    CHARITY,
    /**
     * Fallback for any name that is not matched exactly, such as "magic_bag" in lower case.
     */
    UNKNOWN,
}

object ItemTypeSerializer : KSerializer<ItemType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("ItemType")

    override fun deserialize(decoder: Decoder): ItemType {
        val name = decoder.decodeString()
        return ItemType.entries.find { it.name == name } ?: ItemType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ItemType) {
        // Writes the enum name, so an item decoded as UNKNOWN is written back as "UNKNOWN" and the
        // server's original string is lost.
        encoder.encodeString(value.name)
    }
}
