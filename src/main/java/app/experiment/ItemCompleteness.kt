package app.experiment

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item

/** Whether the item holds all that the item page shows: a full item, with its store. */
fun isItemComplete(item: BasicItem): Boolean = item is Item && item.store_ != null
