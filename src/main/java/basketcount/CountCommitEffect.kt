package basketcount

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A basket row's open counter (kind 12), keyed on its last change ([lastChange]): once the quantity has rested for a
 * second, the counter closes and the quantity is handed on to the listener.
 */
class CountCommitEffect(
    @JvmField val isCountExpanded: MutableState<Any?>,
    @JvmField val onCountCommitted: Function3<Any?, Any?, Any?, Any?>?,
    @JvmField val basketItem: BasketItem,
    @JvmField val quantity: MutableIntState,
    @JvmField val lastChange: MutableLongState,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        isCountExpanded.value = false
        onCountCommitted?.invoke(basketItem.itemId, quantity.intValue, false)
    }
}
