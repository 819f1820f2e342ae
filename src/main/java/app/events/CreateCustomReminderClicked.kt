/*
 * Event carrying an item's reminder choices: subscription, recurrence and the selected days.
 */
package app.events

import com.app.tgtg.model.remote.ItemId

data class CreateCustomReminderClicked(
    val itemId: ItemId,
    val subscribed: Boolean,
    val isRecurringReminder: Boolean,
    val selectedDays: List<Any?>
) : AePreCaptureController
