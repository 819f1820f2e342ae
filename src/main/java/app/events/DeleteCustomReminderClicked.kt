/*
 * Event naming an item and the reminder type to delete for it.
 */
package app.events

import app.favorites.FavoriteReminderType as EnumValue
import com.app.tgtg.model.remote.ItemId

data class DeleteCustomReminderClicked(
    val itemId: ItemId,
    val reminderType: EnumValue
) : AePreCaptureController
