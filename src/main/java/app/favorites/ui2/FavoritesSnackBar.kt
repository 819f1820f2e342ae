package app.favorites.ui2

import androidx.compose.material3.SnackbarHostState
import app.events.message
import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.model.local.SnackBarType

/** Shows the favourites screen's snack bar for [type]; no type shows none. */
suspend fun showFavoritesSnackBar(type: SnackBarType?, hostState: SnackbarHostState, viewModel: FavoritesViewModel) {
    hostState.showSnackbar((type ?: return).message())
}
