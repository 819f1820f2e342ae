package confirm

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import kotlin.jvm.internal.Ref

/**
 * Whether a basket row may settle where it was swiped ([kind] 11): a swipe from the end takes the row out (the row's
 * dismissed state is set, and its effect removes the item); back to rest is always allowed; other swipes are not.
 * [swipeState] holds the row's swipe state, [basketManager] the basket that the row was drawn from.
 */
class ConfirmDismissAction(
    private val kind: Int,
    private val swipeState: Ref.ObjectRef<Any?>,
    private val item: BasketItem,
    private val basketManager: MutableState<Any?>,
    private val dismissed: State<Any?>,
) : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(value: SwipeToDismissBoxValue): Boolean = when (value) {
        SwipeToDismissBoxValue.EndToStart -> {
            (dismissed as MutableState<Any?>).value = true
            true
        }
        SwipeToDismissBoxValue.Settled -> true
        else -> false
    }
}
