package actions

import app.favorites.ui.FavoritesViewModel

/**
 * The favourites view model's actions by [kind], each given whether the device is online and whether it is the
 * list's first load; 1: the list's next page (FavoritesViewModel.handleConnectionResult), as scrolling to its end asks.
 */
class ViewModelAction(private val viewModel: FavoritesViewModel, private val kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(connected: Boolean, isInitialization: Boolean) = when (kind) {
        1 -> viewModel.handleConnectionResult(connected, isInitialization)
        else -> throw IllegalArgumentException("ViewModelAction has no kind $kind")
    }
}
