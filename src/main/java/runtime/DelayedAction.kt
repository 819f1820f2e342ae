package runtime

import androidx.compose.runtime.MutableLongState
import app.basket.BasketState
import com.app.tgtg.model.local.BasketManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The basket list's pending update (kind 25), keyed on its last change ([lastChange]): once the quantities have
 * rested for a second and a half, the basket is checked with the server again.
 */
class DelayedAction(
    @JvmField val basketManager: BasketManager,
    @JvmField val callback: BasketState,
    @JvmField val lastChange: MutableLongState,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        callback.refreshBasket()
    }
}
