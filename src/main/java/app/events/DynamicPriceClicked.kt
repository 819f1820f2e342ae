/*
 * Event value wrapping the basic item tied to a dynamic price click.
 */
package app.events

import com.app.tgtg.model.remote.item.response.BasicItem

data class DynamicPriceClicked(
    val item: BasicItem
) : AePreCaptureController
