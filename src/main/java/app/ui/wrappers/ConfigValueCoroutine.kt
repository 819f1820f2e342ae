/*
 * Runs a Material 3 sheet's suspend step as a suspend function of a coroutine scope, choosing the
 * step by its kind each time it is invoked.
 */
package app.ui.wrappers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A sheet's suspend steps, by kind: 11 hides [sheetState] (its closing animation). */
@OptIn(ExperimentalMaterial3Api::class)
class ConfigValueCoroutine(
    private val sheetState: SheetState,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The kind is fixed at construction but checked only here, so an unknown kind fails when
     * invoked, not when built.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        11 -> sheetState.hide()
        else -> throw IllegalArgumentException("ConfigValueCoroutine has no kind $kind")
    }
}
