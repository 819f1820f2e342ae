package app.checkout

import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.model.local.SnackBarType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks of one class for several call sites, by [kind]; 28: the favourites screen shows the snack bar of
 * [second] (a SnackBarType), through its view model ([first])'s snackBarType.
 */
class MultiStepCoroutine2(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> (first as FavoritesViewModel).snackBarType.value = second as SnackBarType
            else -> throw IllegalArgumentException("MultiStepCoroutine2 has no kind $kind")
        }
    }
}
