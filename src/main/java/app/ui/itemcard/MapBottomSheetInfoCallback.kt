/*
 * Sends one untyped argument to a sheet callback chosen by variant. Variant 0 casts it to
 * StoreInformation for onHeaderClicked, and any other variant casts it to Boolean for onToggled.
 */
package app.ui.itemcard

import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.model.remote.item.StoreInformation

class MapBottomSheetInfoCallback(
    val sheet: MapBottomSheet,
    val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> sheet.onHeaderClicked.invoke(p1 as StoreInformation)
            else -> sheet.onToggled.invoke(p1 as Boolean)
        }
    }
}
