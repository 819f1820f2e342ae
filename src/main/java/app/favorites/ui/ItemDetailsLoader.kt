/*
 * Sets isLoading, calls scheduleReminder for itemId with refresh as the manual flag, then clears
 * isLoading. It stores the result in reminderSettings only on success, so a failure keeps the
 * previous value.
 */
package app.favorites.ui

class ItemDetailsLoader(
    private val viewModel: FavoritesViewModel,
    private val refresh: Boolean,
    private val itemId: String,
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        viewModel.favoritesRepository
            .scheduleReminder(
                itemId = itemId,
                isManualRefresh = refresh,
            ).also {
                viewModel.isLoading.value = false
                it.getOrNull()?.let { job -> viewModel.reminderSettings.value = job }
            }
    }
}
