/*
 * Event value carrying the ID of the item to navigate to.
 */
package app.events

import com.app.tgtg.model.remote.ItemId

data class GoToItem(val itemId: ItemId) : AePreCaptureController
