package routes

import com.app.tgtg.model.remote.ItemId
import kotlinx.serialization.Serializable

/** An item of the order, opened from it; [timestamp] is that of the item's inventory change, where there was one. */
@Serializable
data class ItemRoute(val itemId: ItemId, val timestamp: String?, val fromOrder: Boolean)
