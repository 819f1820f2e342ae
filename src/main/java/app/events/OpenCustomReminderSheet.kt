/*
 * Reminder sheet event with item, subscription flag and settings; timestamp defaults to creation
 * time in milliseconds.
 */
package app.events

import app.favorites.FavoriteReminderSettings
import com.app.tgtg.model.remote.ItemId
import events.Event

data class OpenCustomReminderSheet(
    val itemId: ItemId,
    val itemSubscribedForNotification: Boolean,
    val reminderDetails: FavoriteReminderSettings,
    val timestamp: Long = System.currentTimeMillis()
) : Event
