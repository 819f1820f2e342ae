package charityrequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A charity user's settings as the charity API updates them. */
@Serializable
data class SettingsRequest(
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("is_visible") val isVisible: Boolean,
    @SerialName("first_text") val firstText: String?,
    @SerialName("second_text") val secondText: String?,
    @SerialName("optional_flag") val optionalFlag: Boolean?,
)
