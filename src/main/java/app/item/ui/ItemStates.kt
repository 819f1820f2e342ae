@file:JvmName("ItemStates")

package app.item.ui

import app.experiment.DateFormatter
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** Fewer bags than this left are shown as "few left". */
const val FEW_LEFT_LIMIT = 5

/**
 * The item's state as its screens show it: inactive today while it has no pickup window (but a parcel, which is
 * delivered, has none), sales ended once its purchase end has passed, sold out with no bags left, few left under
 * [FEW_LEFT_LIMIT] bags, else available.
 */
fun BasicItem.getItemState(): ItemState = when {
    pickupInterval_ == null && this !is ManufacturerItem -> ItemState.INACTIVE_TODAY
    purchaseEnd?.let { DateFormatter.millisUntil(it) <= 0 } == true -> ItemState.SALES_ENDED
    itemsAvailable <= 0 -> ItemState.SOLD_OUT
    itemsAvailable < FEW_LEFT_LIMIT -> ItemState.FEW_LEFT
    else -> ItemState.AVAILABLE
}

/** The call form of [getItemState] with the item as argument. */
@JvmName("itemStateOf")
fun getItemState(item: BasicItem): ItemState = item.getItemState()
