/*
 * Request body listing the days on which a favorite reminder is scheduled.
 */
package app.favorites

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteScheduledReminderRequest(
    @SerialName("days") val days: List<DayOfWeek>
)
