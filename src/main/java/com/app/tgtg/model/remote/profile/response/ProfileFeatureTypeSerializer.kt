/*
 * Maps a profile card's type to and from its enum name; unlisted names decode as UNKNOWN.
 */
package com.app.tgtg.model.remote.profile.response

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProfileFeatureTypeSerializer : KSerializer<ProfileFeatureType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("ProfileFeatureType")

    override fun deserialize(decoder: Decoder): ProfileFeatureType {
        val name = decoder.decodeString()
        // Case-sensitive: "LOYALTY_CARD" matches, while "loyalty_card" gives UNKNOWN.
        return ProfileFeatureType.entries.find { it.name == name } ?: ProfileFeatureType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ProfileFeatureType) {
        // Writes the enum name, so a decoded UNKNOWN goes out as UNKNOWN, not as the name first
        // received.
        encoder.encodeString(value.name)
    }
}
