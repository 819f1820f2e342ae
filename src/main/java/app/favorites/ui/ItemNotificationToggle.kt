package app.favorites.ui

import app.favorites.ui2.FavoritesSnackBarHandler
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.ItemId

class ItemNotificationToggle(
    private val mode: Int,
    private val viewModel: FavoritesViewModel,
    private val itemId: String,
) {
    suspend operator fun invoke() {
        // Local flag follows the call made: true only for mode 0. If the item is not in the loaded
        // list, no local flag is set.
        if (mode == 0) {
            viewModel.favoritesRepository.apiService.createOneTimeNotification(itemId)
        } else {
            viewModel.favoritesRepository.apiService.unsubscribeNotification(itemId)
        }
        viewModel.selectedItemId.value
            ?.firstOrNull { ItemId(itemId) == it.information.itemId }
            ?.subscribedForNotification = mode == 0
        // The screen says that the reminder is on, or off.
        FavoritesSnackBarHandler(viewModel, 0)(if (mode == 0) SnackBarType.FAVORITE_REMINDER else SnackBarType.FAVORITE_REMINDER_OFF)
    }
}
