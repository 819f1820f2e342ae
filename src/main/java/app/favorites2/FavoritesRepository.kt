package app.favorites2

import android.content.Context
import android.text.format.DateFormat
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.favorites.request.FavoritesPaging
import com.app.tgtg.model.remote.favorites.request.FavoritesRequest
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import app.experiment.BaselineTreatmentVariant
import app.experiment.ExperimentManager
import app.experiment.ExperimentKey as TrackingEvent
import app.favorites.FavoriteReminderSettings
import app.favorites.FavoriteScheduledReminderRequest
import app.favorites.DayOfWeek
import app.favorites.FavoriteReminderType
import androidx.core.app.NotificationManagerCompat
import items.isAvailableForPurchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.network.ApiService
import java.time.ZonedDateTime

class FavoritesRepository(
    val context: Context,
    val apiService: ApiService,
    val experimentManager: ExperimentManager,
) {
    /**
     * Mutable source of truth, only changed through setFavorite; favoriteIdsState publishes a list
     * copy of it after each change.
     */
    val favoriteIds = hashSetOf<ItemId>()
    val favoriteIdsState = MutableStateFlow(emptyList<ItemId>())
    val favoriteIdsFlow = favoriteIdsState.asStateFlow()

    suspend fun setReminder(
        itemId: String,
        days: List<DayOfWeek>
    ) = apiService.createScheduledNotification(
        itemId, FavoriteScheduledReminderRequest(days = days)
    )

    // An already scheduled reminder is answered locally without a request.
    suspend fun getReminderSettings(
        itemId: String,
        isScheduled: Boolean,
    ): Result<FavoriteReminderSettings> {
        if (isScheduled) {
            return Result.success(FavoriteReminderSettings(FavoriteReminderType.SCHEDULED))
        }
        return apiService.getFavoriteNotificationSettings(itemId)
    }

    suspend fun loadFavorites(page: Int, coordinates: LatLngInfo, pageSize: Int) =
        apiService.getFavorites(
            FavoritesRequest(
                origin = coordinates,
                paging = FavoritesPaging(
                    page = page,
                    size = pageSize
                )
            ),
            ZonedDateTime.now().offset.toString(),
            DateFormat.is24HourFormat(context).toString()
        )

    /**
     * True only when the user is in the treatment variant and notifications are enabled.
     */
    fun getSchedulingToggle() =
        experimentManager.getVariant(
            TrackingEvent.APPTRK_CE_FAVORITE_REMINDER_3
        ) == BaselineTreatmentVariant.TREATMENT.variant
                && NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * A null item is never visible. Otherwise a favorite shows when the scheduling toggle is on,
     * or when the item can't be bought.
     */
    fun getIsFavoriteVisible(model: BasicItem?) =
        model != null && model.favorite && (getSchedulingToggle() || !model.isAvailableForPurchase)

    /** Reminder settings already fetched, by item id. */
    private val reminderSettings = HashMap<String, FavoriteReminderSettings>()

    /**
     * The reminder settings of a favourite: those fetched before, unless the user refreshes by hand,
     * else the server's, kept for the next call.
     */
    suspend fun scheduleReminder(itemId: String, isManualRefresh: Boolean): Result<FavoriteReminderSettings> {
        reminderSettings[itemId]?.takeIf { !isManualRefresh }?.let { return Result.success(it) }
        return apiService.getFavoriteNotificationSettings(itemId).onSuccess { reminderSettings[itemId] = it }
    }

    /** The user's favourites as given: they replace the ids kept. */
    fun updateFavourites(userId: String, favourites: List<String>) {
        favoriteIds.clear()
        favourites.mapTo(favoriteIds) { ItemId(it) }
        favoriteIdsState.value = favoriteIds.toList()
    }

    /** Whether the item is among the user's favourites as kept here; a null item is not. */
    fun isFavorite(item: BasicItem?): Boolean = item != null && item.information.itemId in favoriteIds

    fun setFavorite(itemId: ItemId, favorite: Boolean) {
        val result = if (favorite) {
            favoriteIds.add(itemId)
        } else {
            favoriteIds.remove(itemId)
        }
        // add and remove return false for a duplicate add or for removing an absent id, so the
        // flow only emits on a real change.
        if (result) {
            favoriteIdsState.value = favoriteIds.toList()
        }
    }

    /** The favourites' ids as they change, under the name the browse tab reads. */
    val flow get() = favoriteIdsFlow
}
