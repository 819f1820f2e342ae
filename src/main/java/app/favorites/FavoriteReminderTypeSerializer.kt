/*
 * Converts FavoriteReminderType to and from its constant name as a plain string, so unrecognised
 * input becomes UNKNOWN instead of failing the whole decode.
 */
package app.favorites

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FavoriteReminderTypeSerializer : KSerializer<FavoriteReminderType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("FavoriteReminderType")

    override fun deserialize(decoder: Decoder): FavoriteReminderType {
        return try {
            val string = decoder.decodeString()

            // Matching is exact and case-sensitive against the enum names; any other string yields
            // UNKNOWN.
            FavoriteReminderType.values()
                .firstOrNull { it.name == string }
                ?: FavoriteReminderType.UNKNOWN
        } catch (_: IllegalArgumentException) {
            // If the decoder throws IllegalArgumentException while reading the value, the result
            // is also UNKNOWN.
            FavoriteReminderType.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: FavoriteReminderType) {
        encoder.encodeString(value.name)
    }
}
