/*
 * Event carrying the item whose favorite state should be toggled.
 */
package app.bucketlist.event

import app.common.logging.AppLog
import com.app.tgtg.model.remote.item.response.BasicItem

data class FavoriteClick(val item: BasicItem) : AppLog()
