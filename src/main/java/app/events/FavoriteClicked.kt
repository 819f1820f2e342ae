/*
 * Event value wrapping the basic item involved in a favorite click.
 */
package app.events

import com.app.tgtg.model.remote.item.response.BasicItem

data class FavoriteClicked(val item: BasicItem) : AePreCaptureController
