/*
 * Event for opening an item's detail screen, with optional filler type.
 */
package app.bucketlist.event

import app.common.logging.AppLog
import com.app.tgtg.model.remote.item.response.BasicItem

data class ItemClick(val item: BasicItem, val fillerType: String?) : AppLog()
