/*
 * Gathers the item feed's data operations in one class, and each method hands its work to an
 * injected repository or manager. Requests that depend on place read the location manager when
 * they are called, so each call uses the current location. When a favourite is toggled, the local
 * item and home widgets change only after the remote toggle succeeds. The preferences data store
 * is public and unwrapped, so HasBeenSeenLambda reads and edits the seen flag in it directly.
 */
package app.itemfeed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutine.lambda.LocationManager
import app.discover.DiscoverRepository
import app.coroutine4.NotificationSettingsRepository
import app.evdebex.model.FavouriteWidgetRepository
import app.favorites2.FavoritesRepository
import app.item.ui.setFavoriteAndNotify
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse

class ItemFeedRepository(
    private val locationManager: LocationManager,
    private val itemRepository: DiscoverRepository,
    private val notificationRepository: NotificationSettingsRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val favoritesRepository: FavoritesRepository,
    val hasBeenSeenDataStore: DataStore<Preferences>,
) {

    /**
     * Recomputed on every read by asking the notification settings repository; nothing is cached.
     */
    val hasNotifications: Boolean
        get() = notificationRepository.notificationsEnabled()

    suspend fun saveFavourites(userId: String, favourites: List<String>) {
        favoritesRepository.updateFavourites(userId, favourites)
    }


    /**
     * Requests at most 10 in-stock recommendations of type ITEM_SOLD_OUT for the given item id,
     * sorted by relevance, at the current location with a fixed 30.0.
     */
    suspend fun fetchRecommendedItems(
        itemId: String,
        latLngInfo: LatLngInfo,
    ): List<BasicItem> {
        val items =
            itemRepository.getRecommendations(
                RecommendationsListRequest(
                    RecommendationType.ITEM_SOLD_OUT.toString(),
                    locationManager.getLocation(),
                    30.0,
                    itemId,
                    SortingType.RELEVANCE.toString(),
                    ItemStockOptionType.STOCK_ONLY.toString(),
                    latLngInfo,
                    pageSize = 10,
                ),
            )
        // getOrNull yields null when the request failed, and a null response or null item list
        // also ends up as an empty list instead of an error.
        return (items.getOrNull() as ListItemResponse?)?.items ?: emptyList()
    }

    /**
     * Passes both arguments to favoritesRepository.scheduleReminder and returns whatever that call
     * returns.
     */
    suspend fun syncFavourites(userId: String, givenRedownload: Boolean) =
        favoritesRepository.scheduleReminder(userId, givenRedownload)


    /**
     * Sends the current location, read at call time, along with the item id.
     */
    suspend fun fetchItemDetails(itemId: String) = itemRepository.fetchItem(itemId, locationManager.getLocation())

    /**
     * A failed remote toggle leaves the local item and the widgets unchanged.
     */
    suspend fun toggleFavourite(item: BasicItem) {
        itemRepository
            .toggleFavorite(item)
            .onSuccess {
                // The new value negates the item's current flag; it is not read from the response.
                item.setFavoriteAndNotify(!item.favorite)
                favouriteWidgetRepository.updateWidgets()
            }
    }

}
