package app.tasks

import app.itemview.ItemViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Item page work ([kind] 24: the page's item came without all that the page shows; it is fetched again, with the
 * user's location, and shown complete, and the page stops loading).
 */
class ItemTask(private val viewModel: ItemViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val itemId = viewModel.currentItemId()
        if (itemId != null) {
            viewModel.itemRepository.fetchItem(itemId, viewModel.locationProvider.getLastLocation())
                .onSuccess { viewModel.bindItem(it, true) }
        }
        viewModel.loading.value = false
    }
}
