package app.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's badge details as the backend gives them with the user: when the latest badge was earned. */
@Serializable
data class BadgeHolder(@SerialName("date") val date: String? = null)
