/*
 * Holds an item's id, cover picture id and stock for impression tracking.
 */
package app.basket.ui

import com.app.tgtg.model.remote.ItemId

class LeanImpressionObject(
    val itemId: ItemId,
    val pictureId: String?,
    val availableStock: Int?
)
