/*
 * Loads the next page of favorites for the shared FavoritesViewModel and merges it into the list
 * held in selectedItemId. refresh is a CoroutineScope extension declared as a member, so it can
 * only be called with a FavoritesRefresher in scope. It can reset paging first. It stops if a load
 * is running or paging is done. It needs a location before requesting a page. On success it
 * advances paging and reports to favoriteViewTracker, and on failure it sets an error.
 */
package app.favorites.ui

import com.app.tgtg.model.local.GenericErrors
import kotlinx.coroutines.CoroutineScope

class FavoritesRefresher(
    private val resetOnStart: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend fun CoroutineScope.refresh() {
        // The reset makes the next check pass, since 0 < 1, and empties the list so page 0 is
        // loaded again.
        if (resetOnStart) {
            viewModel.isOffline = false
            viewModel.pagingSourceAll.value = 0
            viewModel.pagingSourceFavorites.value = 1
            viewModel.selectedItemId.value = null
            viewModel.isScheduled.value = true
        }

        // Any reset above still takes effect even when this returns early.
        if (viewModel.isLoading.value) return
        // pagingSourceAll is the next page to request and pagingSourceFavorites is the total page
        // count. For example, after page 2 of 3 returns, both are 3 and no further load starts.
        if (viewModel.pagingSourceAll.value < viewModel.pagingSourceFavorites.value) {
            val location =
                try {
                    viewModel.locationManager.getLocation()
                } catch (_: Throwable) {
                    null
                }
            if (location == null) {
                viewModel.error.value = GenericErrors.LocationServiceNotAvailable
                viewModel.isScheduled.value = false

                return
            }
            // This is set before the request so that overlapping calls stop at the isLoading
            // check.
            viewModel.isLoading.value = true

            val result =
                viewModel.favoritesRepository.loadFavorites(
                    page = viewModel.pagingSourceAll.value,
                    coordinates = location,
                    pageSize = 25,
                )

            if (result.isSuccess) {
                result.getOrThrow().also { response ->
                    viewModel.isSaving.value = response.items.isEmpty()
                    if (viewModel.selectedItemId.value == null) {
                        viewModel.selectedItemId.value = listOf()
                    }
                    // New items go before existing ones, and distinctBy keeps the first copy of
                    // each itemId. For example, [A, B] merged with the page [B', C] gives [B', C,
                    // A].
                    viewModel.selectedItemId.value =
                        viewModel.selectedItemId.value
                            ?.let { value -> response.items + value }
                            ?.distinctBy { item -> item.information.itemId }

                    viewModel.pagingSourceAll.value = response.paging.page + 1
                    viewModel.pagingSourceFavorites.value = response.paging.totalPages
                    viewModel.items.value = response.recentOrders
                    viewModel.isLoading.value = false
                    viewModel.isScheduled.value = false
                }
            }

            if (result.isSuccess && !viewModel.isOffline) {
                // An item with zero available makes hasSoldOutItem true.
                val itemsAvailable =
                    viewModel.selectedItemId.value
                        ?.all { item -> item.itemsAvailable != 0 } ?: false

                viewModel.favoriteViewTracker.onLoaded(
                    isEmpty = viewModel.isSaving.value,
                    hasSoldOutItem = !itemsAvailable,
                    itemsCount = viewModel.selectedItemId.value?.size,
                    itemsCountWithReminderSet =
                        if (viewModel.notificationRepository.notificationsEnabled()) {
                            viewModel.selectedItemId.value
                                ?.count { item -> item.subscribedForNotification }
                        } else {
                            0
                        },
                )

                // This flag makes the tracker report once, until a reset clears it.
                viewModel.isOffline = true
            }

            if (result.isSuccess) return

            // This is reached only on failure.
            viewModel.isLoading.value = false
            viewModel.isScheduled.value = false
            viewModel.error.value = GenericErrors.Generic
        }
    }
}
