/*
 * Maps a profile card's state to and from its enum name, so names this app doesn't know decode
 * without failing.
 */
package com.app.tgtg.model.remote.profile.response

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProfileFeatureStateSerializer : KSerializer<ProfileFeatureState> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("ProfileFeatureState")

    override fun deserialize(decoder: Decoder): ProfileFeatureState {
        val name = decoder.decodeString()
        // Case-sensitive match; any other string, such as "active", becomes UNKNOWN instead of
        // throwing.
        return ProfileFeatureState.entries.find { it.name == name } ?: ProfileFeatureState.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ProfileFeatureState) {
        // UNKNOWN is written out as the name UNKNOWN.
        encoder.encodeString(value.name)
    }
}
