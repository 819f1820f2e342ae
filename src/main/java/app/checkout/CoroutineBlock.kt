package app.checkout

import androidx.compose.runtime.MutableIntState
import app.activity.InsetsSnapshot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine blocks of one class for several call sites, by [kind]; 28: the window's insets ([source], a flow of
 * InsetsSnapshot) kept in a screen's top ([first]) and bottom ([second]) padding states (the flash-sale page's).
 */
class CoroutineBlock(
    private val source: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> (source as Flow<*>).collect { insets ->
                if (insets is InsetsSnapshot) {
                    (first as MutableIntState).intValue = insets.top
                    (second as MutableIntState).intValue = insets.bottom
                }
            }
            else -> throw IllegalArgumentException("CoroutineBlock has no kind $kind")
        }
    }
}
