package effects

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.app.tgtg.feature.main.MainActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A list screen's effect over its list state, chosen by [kind]; 20, the favourites list: each time the main screen's
 * tab is tapped again (MainActivity.scrollToTopEvents), the list goes back to its top.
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
            20 -> (FragmentComponentManager.findActivity(context) as? MainActivity)
                ?.scrollToTopEvents?.collect { listState.animateScrollToItem(0) }
            else -> throw IllegalArgumentException("ListStateEffect has no kind $kind")
        }
    }
}
