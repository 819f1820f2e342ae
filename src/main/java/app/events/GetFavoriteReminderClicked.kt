/*
 * Event value pairing an item ID with its current subscription flag.
 */
package app.events

import com.app.tgtg.model.remote.ItemId

data class GetFavoriteReminderClicked(
    val itemId: ItemId,
    val subscribed: Boolean
) : AePreCaptureController
