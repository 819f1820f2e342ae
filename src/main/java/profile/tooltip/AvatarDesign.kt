package profile.tooltip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A profile avatar: its background colour, its shape and its hair colour, each an index the avatar screens map. */
@Serializable
data class AvatarDesign(
    @SerialName("background_color") val backgroundColor: Int,
    @SerialName("shape") val shape: Int,
    @SerialName("hair_color") val hairColor: Int,
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The design kept as JSON text in the user's preferences. */
        fun fromJson(text: String): AvatarDesign = json.decodeFromString(serializer(), text)
    }

    fun toJson(): String = json.encodeToString(serializer(), this)
}
