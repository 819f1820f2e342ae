package app.fetch

import app.discover.DiscoverRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the item [itemId] from [repository], with the user's location when there is one ([kind] names the page
 * that asks: 0 the catering item, 1 the item page).
 */
class ItemFetchTask(
    private val repository: DiscoverRepository,
    private val itemId: String,
    private val origin: LatLngInfo?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result<BasicItem> {
    override suspend fun invoke(scope: CoroutineScope): Result<BasicItem> = repository.fetchItem(itemId, origin)
}
