/*
 * Reminder settings that are both serializable and parcelable; an absent type decodes as UNKNOWN
 * and absent scheduled days as null.
 */
package app.favorites

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FavoriteReminderSettings(
    val type: FavoriteReminderType = FavoriteReminderType.UNKNOWN,
    @SerialName("scheduled_days")
    val scheduledDays: List<DayOfWeek>? = null,
) : Parcelable
