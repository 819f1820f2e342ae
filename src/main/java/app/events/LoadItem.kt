package app.events

import com.app.tgtg.model.remote.ItemId

/**
 * @property itemId The Item ID.
 */
data class LoadItem(
    val itemId: ItemId
) : AePreCaptureController
