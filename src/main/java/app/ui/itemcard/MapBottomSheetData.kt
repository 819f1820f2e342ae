/*
 * Bundles the map sheet's full list, a reassignable item list and error info, each nullable.
 */
package app.ui.itemcard

import app.ui.itemcard.MapSheetFullList
import app.ui.itemcard.ErrorInfo
import com.app.tgtg.model.remote.item.response.BasicItem

internal data class MapBottomSheetData(
    val fullList: MapSheetFullList?,
    var itemList: List<BasicItem?>?,
    val errorInfo: ErrorInfo?
)
