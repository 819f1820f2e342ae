package app.favorites.ui2

import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A favourite's reminder turned on or off from its card: a one-time reminder is asked for, or the one it has is
 * cancelled. Variants 0 (an available favourite) and 1 (a sold-out one) do the same.
 */
class CaptureState(private val viewModel: FavoritesViewModel, variant: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val favorite = item as BasicItem
        val itemId = favorite.information.itemId.value
        if (favorite.subscribedForNotification) {
            viewModel.onScheduleChanged(itemId, null)
        } else {
            viewModel.toggleFavorite(itemId, true)
        }
    }
}
