/*
 * Runs the favourites sync (FavoritesRefresher case 1) each time the fragment reaches RESUMED, and
 * cancels it whenever the fragment drops below that state.
 */
package app.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class FavoritesObserver(private val fragment: BrowseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, FavoritesRefresher(1, fragment))
    }
}
