package runtime

import androidx.compose.runtime.MutableLongState
import app.basket.BasketState
import com.app.tgtg.model.local.BasketManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The basket list's pending update (kind 25): once the quantities have rested for [lastChange] milliseconds, the
 * basket is checked with the server again.
 */
class DelayedAction(
    @JvmField val basketManager: BasketManager,
    @JvmField val callback: BasketState,
    @JvmField val lastChange: MutableLongState,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(lastChange.longValue)
        callback.refreshBasket()
    }
}
