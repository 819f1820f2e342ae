/*
 * Fills the receiver for the map sheet according to kind. Kind 0 passes a_2.a a single block built
 * around DispatchLambda2, and any other kind passes a_2.c a count and a block built around
 * ScreenLambda. Both blocks capture the state and the three callbacks.
 */
package app.ui.itemcard

import app.account.ui.ScreenLambda
import app.ui.lambdas.DispatchLambda2

internal class MapSheetLazyListContent(
    val state: MapBottomSheetData?,
    val onItemClick: Function1<*, *>,
    val onFlashSaleClick: Function1<*, *>,
    val onClose: Function1<*, *>,
    val kind: Int
) : Function1<r0.h_2, Unit> {
    override fun invoke(receiver: r0.h_2): Unit {
        when(kind) {
            0 -> {
                val lazyListScope = receiver
                org.bouncycastle.jcajce.provider.digest.a_2.a(lazyListScope, null, Y0.b_2(DispatchLambda2(4, state, onItemClick, onFlashSaleClick, onClose), true, -1124362219), 3)
                return Unit
            }
            else -> {
                var lazyListScope = receiver

                // The !! throws NullPointerException when state, fullList or storeItemsList is
                // null, so any kind other than 0 needs a full list. An empty list gives a count of
                // 0.
                val itemCount = state?.fullList?.storeItemsList?.size!!

                org.bouncycastle.jcajce.provider.digest.a_2.c(lazyListScope, itemCount, null, Y0.b_2(ScreenLambda(3, state, onItemClick, onFlashSaleClick, onClose), true, -376525523), 6)
                return Unit
            }
        }

    }
}
