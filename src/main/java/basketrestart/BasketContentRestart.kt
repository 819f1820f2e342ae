/*
 * Keeps every argument of one BasketContent call, with the flags of that call, so that a later
 * recomposition can repeat the call exactly; the composer supplies a fresh Composer each time.
 */
package basketrestart

import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import app.basket.BasketState
import app.basket.BasketWarning
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse

/** Composes the basket screen's content again when its scope is invalidated, with the arguments it had. */
class BasketContentRestart(
    @JvmField val basket: BasketResponse?,
    @JvmField val list: List<*>?,
    @JvmField val basketManager: BasketManager?,
    @JvmField val maxCount: Int,
    @JvmField val callback: BasketState,
    @JvmField val hasPendingOrder: Boolean,
    @JvmField val warning: BasketWarning?,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int the composer passes in is dropped; the stored flags are reused with bit 0 forced on
     * by the or 1, so changed 6 goes on as 7.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.BasketContent(
            basket, list, basketManager, maxCount, callback, hasPendingOrder, warning, composer, updateChangedFlags(changed or 1),
        )
    }
}
