package popups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A popup that the backend has the main screen open: its survey, with the reward that a rewards survey asks about. */
@Serializable
data class Popup(
    val type: PopupType? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("discount_percentage") val discountPercentage: String? = null,
    @SerialName("date_utc") val dateUtc: String? = null,
)
