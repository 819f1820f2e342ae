package app.basket.ui

import support.ItemListViewModel
import app.dispatch5.StoreInfoView
import app.map.MapAdapter

// Shared Function1 implementation; caseId selects the body that runs for the captured object.
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseId: Int
) : (Any?) -> Any? {
    /**
     * Each caseId expects its own captured type and argument type, so a caseId paired with the
     * wrong object fails with ClassCastException. The cases that the tree starts stand here; the
     * others are in DispatchLambdaKinds.kt.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            15 -> {
                val captured = (this.captured as ItemListViewModel)
                val p1 = (p1 as List<*>)
                // The loaded flag is set before the items are.
                captured.isLoaded.value = true
                captured.setItems(p1)
                return Unit
            }
            16 -> {
                val captured = (this.captured as StoreInfoView)
                captured.mapAdapter = (p1 as MapAdapter)
                // With no store set, the adapter is only stored; with one, its marker is shown.
                if (captured.store != null) {
                    captured.updateMapMarker()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("DispatchLambda has no case $caseId")
        }
    }
}
