package effects

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.favorites.ui2.FavoritesFlowCollector
import com.app.tgtg.feature.main.MainActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A list screen's effect over its list state, chosen by [kind]; 20, the favourites list ([owner] its view model): the
 * next page loads once the list is scrolled to its end (FavoritesFlowCollector kind 0), and each time the main
 * screen's tab is tapped again (MainActivity.scrollToTopEvents), the list goes back to its top.
 */
class ListStateEffect(
    private val listState: LazyListState,
    private val owner: Any?,
    private val context: Context,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                scope.launch {
                    (FragmentComponentManager.findActivity(context) as? MainActivity)
                        ?.scrollToTopEvents?.collect { listState.animateScrollToItem(0) }
                }
                snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect(FavoritesFlowCollector(owner, context, listState, 0))
            }
            else -> throw IllegalArgumentException("ListStateEffect has no kind $kind")
        }
    }
}
