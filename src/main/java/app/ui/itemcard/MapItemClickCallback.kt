/*
 * Casts the argument to ItemId and passes it to onItemCardClicked when variant is 0, otherwise to
 * onSeltaRiaItemCardClicked. An argument that is not an ItemId throws.
 */
package app.ui.itemcard

import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.model.remote.ItemId

class MapItemClickCallback(val sheet: MapBottomSheet, val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> sheet.onItemCardClicked.invoke(p1 as ItemId)
            else -> sheet.onSeltaRiaItemCardClicked.invoke(p1 as ItemId)
        }
    }
}
