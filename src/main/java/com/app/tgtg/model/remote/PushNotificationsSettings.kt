package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which kinds of push notification the user wants.
 */
@Parcelize
@Serializable
data class PushNotificationsSettings(
    @SerialName("newsletter") val newsletter: Boolean = false,
    @SerialName("new_offers") val newOffers: Boolean = false,
    @SerialName("store_updates") val storeUpdates: Boolean = false,
    @SerialName("reminders") val reminders: Boolean = false,
    @SerialName("announcements") var announcements: Boolean = false,
    @SerialName("transactional") var transactional: Boolean = false,
    @SerialName("calendar_alerts") var calendarAlerts: Boolean = false,
    @SerialName("supply_alerts") var supplyAlerts: Boolean = false,
    @SerialName("daily_reminder") val dailyReminder: DailyReminder? = null,
) : Parcelable
