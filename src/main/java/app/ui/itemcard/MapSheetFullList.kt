package app.ui.itemcard

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Data class to hold map bottom sheet's full list of items and its size.
 * @param storeItemsList: The full list of items
 * @param fullListCount: Total size of items.
 */
internal data class MapSheetFullList(
    val storeItemsList: List<BasicItem?>?,
    val fullListCount: Int
)
