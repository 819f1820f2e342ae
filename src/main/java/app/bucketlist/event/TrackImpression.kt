/*
 * Event reporting an item shown at a list index, with optional filler type.
 */
package app.bucketlist.event

import app.common.logging.AppLog
import com.app.tgtg.model.remote.item.response.BasicItem

data class TrackImpression(val item: BasicItem, val index: Int, val bucketFillerType: String?) : AppLog()
