/*
 * Runs one of three actions chosen by kindId, reading its captured values with the types each kind
 * expects. The four-argument constructor always makes kind 0: it notifies the favorite callback,
 * flips the favorite state and informs the item's listener, but only when the network is
 * available. Kind 1 merges a pending set into a current set, calls through the captured arg1 and
 * cancels a captured job. Every other kind launches a StateCoroutine in the captured scope.
 */
package app.favorites.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import callbacks.StateCoroutine
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.util.AppUtils

/**
 * Generic action carrying its branch id and up to four captured values, routed via [kindId].
 */
class FavoriteToggleAction : Function0<Unit> {
    @JvmField val kindId: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg4: Any?
    @JvmField val arg3: MutableState<*>

    /**
     * Fixes kindId at 0 and stores a BasicItem in arg4, which is the type kind 0 casts it to.
     */
    constructor(arg1: Context, arg2: ((BasicItem) -> Unit)?, arg4: BasicItem, arg3: MutableState<*>) {
        this.kindId = 0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg3 = arg3
    }

    /**
     * Builds any kind. Kind 1 expects Set states in arg3 and arg4, and the remaining kinds expect
     * a CoroutineScope in arg1.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: MutableState<*>, arg4: MutableState<*>, kindId: Int) {
        this.kindId = kindId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kindId) {
            0 -> {
                val item = arg4 as BasicItem
                val context = arg1 as Context
                // With no network, nothing happens: no callback, no toggle and no listener call.
                if (AppUtils.isNetworkAvailable(context)) {
                    val callback = arg2 as Function1<BasicItem, Unit>?
                    callback?.invoke(item)
                    val isFavorite = arg3 as MutableState<Boolean>
                    // The state flips after the callback, so the callback runs before the change;
                    // the listener then gets the new value, for example true when it was false.
                    isFavorite.value = !isFavorite.value
                    item.onFavoriteChangedListener?.invoke(isFavorite.value)
                }
            }
            1 -> {
                val current = arg3 as MutableState<Set<Any?>>
                val pending = arg4 as MutableState<Set<Any?>>
                // Pending is read before it is cleared; for example, current {a} with pending {b}
                // gives current {a, b} and pending {}.
                current.value = current.value + pending.value
                pending.value = emptySet()
                (arg1 as M0.g3_2).a()?.a()
                (arg2 as Ref.ObjectRef<Job?>).element?.cancel(null)
            }
            else -> {
                // This branch runs for every kindId other than 0 and 1. The call returns at once
                // and the coroutine runs in the scope.
                val scope = arg1 as CoroutineScope
                scope.launch(
                    block = StateCoroutine(
                        arg2 as Function1<*, *>?,
                        arg3,
                        arg4 as MutableState<*>?,
                        null,
                        16
                    )
                )
            }
        }
    }
}
