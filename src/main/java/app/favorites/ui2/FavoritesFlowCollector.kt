// withContextUndispatched and threadContextElements are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.favorites.ui2

import actions.ViewModelAction
import android.content.Context
import android.widget.Toast
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.experiment.ConnectivityUtils
import app.favorites.ui.FavoritesViewModel
import events.UiEvent
import events.UiEventFavorited
import events.UiEventShowDialog
import events.UiEventToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * Each instance acts as one of several collectors chosen by kind, with first, second and third
 * holding that collector's inputs. emit casts them to the types its branch expects, so a
 * mismatched constructor call fails with ClassCastException at the first emit, not at
 * construction.
 */
class FavoritesFlowCollector : FlowCollector<Any?> {
    /**
     * Any value other than 0 to 3 falls through to the back-gesture branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a kind 2 collector that forwards each value to downstream under emitContext; the
     * thread context elements are computed once here and reused on every emit.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        kind = 2
        first = emitContext
        second = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        third = emitRef
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val visibleItems = value as List<LazyListItemInfo>
                val viewModel = first as FavoritesViewModel
                // Nothing happens when the visible list is empty or while isSaving is true.
                if (!visibleItems.isEmpty() && !viewModel.isSaving.value) {
                    val context = second as Context
                    val listState = third as LazyListState
                    val loadFavorites = ViewModelAction(viewModel, 1)
                    val last = visibleItems.last()
                    val totalItemsCount = listState.layoutInfo.totalItemsCount
                    val lastIndex = last.index
                    // The last visible item has reached the end of the list
                    if (lastIndex >= totalItemsCount - 1 && lastIndex != 1) {
                        // Passes the current network availability and false to the action built
                        // with tag 1.
                        loadFavorites.invoke(ConnectivityUtils.isNetworkAvailable(context), false)
                    }
                }
            }
            1 -> {
                // The when is a statement, so any other UiEvent subtype is ignored.
                when (val event = value as UiEvent) {
                    UiEventFavorited -> (first as () -> Unit).invoke()
                    is UiEventToast -> {
                        val context = second as Context
                        Toast.makeText(context, context.getString(2132018516), Toast.LENGTH_SHORT).show()
                    }
                    is UiEventShowDialog -> (third as MutableState<Boolean>).value = true
                }
            }
            // Runs the downstream emit for this value under the stored context without a dispatch.
            2 -> withContextUndispatched(
                first as CoroutineContext,
                value,
                second as Any,
                third as suspend (Any?) -> Unit,
            )
            // When the transition has finished, the flag becomes the stored predicate applied to
            // the transition's current and target states; otherwise it is reset to false.
            3 -> {
                val finished = value as Boolean
                val transition = second as Transition<Any?>
                (first as MutableState<Boolean>).value = if (finished) {
                    (third as MutableState<(Any?, Any?) -> Boolean>).value(
                        transition.currentState,
                        transition.targetState,
                    )
                } else {
                    false
                }
            }
            else -> {
                val backEvent = value as BackEventCompat
                // A back gesture only counts when the list holds more than one entry; then the
                // gesture flag is raised and the progress is copied out.
                if ((first as MutableState<List<*>>).value.size > 1) {
                    (second as MutableState<Boolean>).value = true
                    (third as MutableFloatState).floatValue = backEvent.progress
                }
            }
        }
    }
}
