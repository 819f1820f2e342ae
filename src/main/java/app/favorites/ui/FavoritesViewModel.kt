package app.favorites.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.mutableIntStateOf
import app.activity.InsetsSnapshot
import app.coroutine.lambda.LocationManager
import app.coroutine4.NotificationSettingsRepository
import app.discover.DiscoverRepository
import app.experiment.ExperimentManager
import app.favorites.FavoriteReminderType as EnumValue
import app.favorites.tracking.FavoriteViewTracker
import app.favorites2.FavoritesRepository
import app.evdebex.model.FavouriteWidgetRepository
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.TrackingEvent
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.local.SnackBarType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.response.BasicItem

class FavoritesViewModel(
    private val itemRepository: DiscoverRepository,
    val favoritesRepository: FavoritesRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    val notificationRepository: NotificationSettingsRepository,
    val locationManager: LocationManager,
    val experimentManager: ExperimentManager,
    val favoriteViewTracker: FavoriteViewTracker,
    val hasBeenSeenDataStore: DataStore<Preferences>,
) : ViewModel() {
    private val mutableFavoriteId = MutableStateFlow<String?>(null)
    /**
     * This exposes the mutable flow itself, so callers can write it.
     */
    val favoriteId: MutableStateFlow<String?> = mutableFavoriteId

    var pollingId: String? = null
    var lastItemId: String? = null

    private val mutableSelectedItemId = MutableStateFlow<List<BasicItem>?>(null)
    val selectedItemId = mutableSelectedItemId

    private val mutableItems = MutableStateFlow(listOf<Any?>())
    val items = mutableItems

    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading = mutableIsLoading

    private val mutableIsSaving = MutableStateFlow(false)
    val isSaving = mutableIsSaving

    private val mutableIsScheduled = MutableStateFlow(false)
    val isScheduled = mutableIsScheduled

    private val mutableError = MutableStateFlow<GenericErrors?>(null)
    val error = mutableError

    /**
     * This is public because FavoritesActionCoroutine emits null into it.
     */
    val mutableCountdownJob = MutableStateFlow<Job?>(null)
    val countdownJob: StateFlow<Job?> = mutableCountdownJob.asStateFlow()

    /**
     * This is public because FavoritesActionCoroutine emits null into it for any index above 2.
     */
    val mutableTimerJob = MutableStateFlow<Job?>(null)
    val timerJob: StateFlow<Job?> = mutableTimerJob.asStateFlow()

    val pagingSourceAll: IntStateHolder = mutableIntStateOf(0)
    val pagingSourceFavorites: IntStateHolder = mutableIntStateOf(1)

    /** The reminder settings of the favourite last asked for (ItemDetailsLoader); null until then. */
    val reminderSettings = MutableStateFlow<app.favorites.FavoriteReminderSettings?>(null)

    /** The window's insets, which the screen pads its content by; null until the screen's activity gives them. */
    val insets = MutableStateFlow<InsetsSnapshot?>(null)

    /** The snack bar message that the screen shows next; null while there is none. */
    val snackBarType = MutableStateFlow<SnackBarType?>(null)

    var isOffline = false
    var isRefreshing = false
    var forceSideCheck = false

    fun toggleFavorite(itemId: String, isFavorite: Boolean) {
        // Tracking happens only when reminders are enabled, but the toggle below is always
        // launched.
        if (favoritesRepository.getSchedulingToggle()) {
            favoriteViewTracker.trackToggle(itemId, isFavorite = isFavorite, isScheduled = false, source = TrackingScreen.ITEM_CARD)
        }
        // This differs from onScheduleChanged only in the last argument, 0 instead of 1.
        viewModelScope.launch { ItemNotificationToggle(0, this@FavoritesViewModel, itemId)() }
    }

    fun onScheduleChanged(itemId: String, state: EnumValue?) {
        // A null state skips tracking but still launches the update.
        if (state != null) {
            // Any state other than SCHEDULED is tracked as not scheduled.
            val isScheduled = state == EnumValue.SCHEDULED
            favoriteViewTracker.trackScheduleChange(itemId, isScheduled, TrackingScreen.ITEM_CARD)
        }
        viewModelScope.launch { ItemNotificationToggle(1, this@FavoritesViewModel, itemId)() }
    }

    fun handleConnectionResult(connected: Boolean, isInitialization: Boolean) {
        if (connected) {
            // Only a connected result refreshes. Offline sets the error and leaves items and flags
            // untouched.
            viewModelScope.launch { with(FavoritesRefresher(isInitialization, this@FavoritesViewModel)) { refresh() } }
        } else {
            mutableError.value = GenericErrors.Offline
        }
    }

    fun stopPolling() {
        // Running in viewModelScope means this is cancelled if the view model is cleared first.
        viewModelScope.launch { FavoritesActionCoroutine(this@FavoritesViewModel, 2)(this) }
    }

    fun trackReminderPageOpened(value: TrackingScreen) {
        favoriteViewTracker.eventTrackingManager.track(TrackingEvent.ACTION_OPEN_FAVORITE_REMINDER_PAGE, mapOf(Pair(TrackingKey.CLICK_FROM, AnalyticsValue(value.value))))
    }

    /**
     * The item's favourite mark turned over from the favourites tab (a favourite's card, the add-to-favourites
     * button): once the backend has it, the item leaves the list (an empty list shows the empty state), the widget is
     * updated, and an item that became a favourite is tracked, announced and loaded into the list. A failure changes
     * nothing.
     */
    fun startOrderProcess(item: BasicItem) {
        viewModelScope.launch {
            if (itemRepository.toggleFavorite(item).isFailure) return@launch
            selectedItemId.value = selectedItemId.value?.minus(item)
            if (selectedItemId.value.isNullOrEmpty()) isSaving.value = true
            item.favorite = !item.favorite
            favouriteWidgetRepository.updateWidgets()
            if (item.favorite) {
                favoriteViewTracker.trackToggle(item.information.itemId.value, isFavorite = true, isScheduled = false, source = TrackingScreen.FAVOURITES_CAROUSEL_BUTTON)
                snackBarType.value = SnackBarType.ADDED_TO_FAVORITE
                with(FavoritesRefresher(true, this@FavoritesViewModel)) { refresh() }
            }
        }
    }
}
