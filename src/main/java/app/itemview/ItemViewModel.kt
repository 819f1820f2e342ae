package app.itemview

import coroutines.CoroutineLauncher
import analytics.screens.TrackingScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.LocationManager
import app.coroutine4.NotificationSettingsRepository
import app.discover.DiscoverRepository
import app.experiment.AppConfig
import app.experiment.DateFormatter
import app.experiment.ExperimentManager
import app.experiment.SuspendTask
import app.favorites2.FavoritesRepository
import app.evdebex.model.FavouriteWidgetRepository
import app.itemview.listeners.TranslationState
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import events.DiscoverOrigin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.PaymentRepository
import tracking.Impression

class ItemViewModel(
    val baseItemViewParameters: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
    val locationManager: LocationManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    val paymentRepository: PaymentRepository,
    val favoritesRepository: FavoritesRepository,
    val notificationRepository: NotificationSettingsRepository,
    val experimentManager: ExperimentManager
) : BaseItemViewModel(
    baseItemViewParameters,
) {

    // --- State exposed to UI ---
    val _itemState = MutableLiveData<BasicItem>()
    val item: MutableLiveData<BasicItem> = _itemState

    val _loadingState = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> = _loadingState

    val _userStatsState = MutableLiveData<Any>()
    val userStatsState: MutableLiveData<Any> = _userStatsState

    val _missingNoteState = MutableLiveData<Boolean>()
    val missingNoteState: MutableLiveData<Boolean> = _missingNoteState

    val _reservationState = MutableLiveData<Any>()
    val reservationState: MutableLiveData<Any> = _reservationState

    var hasPendingUpdate: Boolean = false

    /** The screen that asked for a reminder while notifications were off; applied once they are on. */
    var stateHolder: TrackingScreen? = null

    /** True when the item could not be loaded and a kept copy of it is shown. */
    val errorState = MutableLiveData<Boolean>()

    /** Set when the item can't be added as a favourite; the screen then says so and closes. */
    val basketState = MutableLiveData<Boolean>()

    /** While true, the screen recomputes the item's favourite flag each time it comes back; checkout turns it off. */
    var refreshOnResume: Boolean = true

    /** Whether the "selling fast" banner is shown over the action button: while the item ends soon (the load sets it). */
    var showFomo: Boolean
        get() = showEndingSoon
        set(value) { showEndingSoon = value }

    /** The shown Surprise Bag, under the name that the banner's countdown reads. */
    @Suppress("UNCHECKED_CAST")
    val dataRepository: MutableLiveData<Item> get() = _itemState as MutableLiveData<Item>

    /** Set once the item's view was tracked as shown. */
    var itemViewShown: Boolean = false

    /** The payments' repository, under the name that the screen's suspend lambdas read. */
    val contentRepository: PaymentRepository get() = paymentRepository

    /** Whether the description is shown translated. */
    var descriptionTranslated: Boolean = false

    /** Whether the scroll view leaves room for the "selling fast" banner above the bottom bar. */
    val needsExtraPadding: Boolean get() = showFomo && !isReservationBlocked()

    /** Where the page was opened from (its ORIGIN extra). */
    fun source(): DiscoverOrigin? = baseItemViewParameters.savedStateHandle.get<DiscoverOrigin>("ORIGIN")

    /** The favourites widget's data, which an item opened from the widget and found sold out refreshes. */
    val widgetEvents: FavouriteWidgetRepository get() = favouriteWidgetRepository

    /** Whether the screen is shown; cleared when the user leaves it. */
    val isVisible = MutableLiveData<Boolean>()

    /** Queues an impression of an item that the screen shows (the nearby stores' rows) to be sent. */
    fun trackImpression(impression: Impression) {
        baseItemViewParameters.eventRepository.trackImpression(impression)
    }

    /**
     * The item again, with its favourite flag as given, for the screen to redraw; a null item
     * changes nothing. The reminder flag stays: the screen turns it off itself when notifications
     * are disabled.
     */
    fun updateItemState(item: BasicItem?, favorite: Boolean, notificationsEnabled: Boolean) {
        if (item == null) return
        item.favorite = favorite
        _itemState.value = item
    }

    /** The names that the item's load (SuspendTask variant 2) reads and sets. */
    fun currentItemId(): String? = baseItemViewParameters.savedStateHandle.get<ItemId>("ITEM_ID")?.value
    val locationProvider: LocationManager get() = locationManager
    val basicItem: MutableLiveData<BasicItem> get() = _itemState
    val itemLiveData: MutableLiveData<BasicItem> get() = _itemState
    val contentVisible: MutableLiveData<Boolean> get() = _blockedState
    val loading: MutableLiveData<Boolean> get() = _loadingState
    val itemDisabled: MutableLiveData<Boolean> get() = _blockedState
    val showError: MutableLiveData<Boolean> get() = errorState
    var showRegularTimer = true
    var showEndingSoon = false
    var itemLoaded = false
    val notificationSubscription = MutableStateFlow(false)

    /** The item as the repository kept it from an earlier load, if any. */
    fun cachedItem(): BasicItem? = currentItemId()?.let { itemRepository.loadedItem(ItemId(it)) }

    /** Shows [item]; one that is not [complete] leaves an update pending until the rest of it has come. */
    fun bindItem(item: BasicItem, complete: Boolean) {
        hasPendingUpdate = !complete
        _itemState.value = item
    }

    /** The item's reminder as the page's toggle sets it, and where it goes (SettingsSyncCoroutine variant 4). */
    val enabledState = MutableStateFlow(false)
    val itemStore = ItemReminders(favoritesRepository.apiService)

    /** The names that the item page's favourite toggle (SuspendTaskLambda kind 26) reads. */
    val discoverRepository: DiscoverRepository get() = itemRepository
    val favoriteState = MutableStateFlow(false)
    val favoritesRefresher: FavouriteWidgetRepository get() = favouriteWidgetRepository

    companion object {
        /**
         * Uses the language override when set; otherwise compares the app language
         * prefix with the device language.
         */
        @JvmStatic
        fun getTranslateState(): TranslationState {
            // An override that names no TranslationState entry still yields TRANSLATED rather than
            // falling through to the language check.
            val override = Analytics.getLanguageOverride()
            if (override != null) {
                val matched = TranslationState.entries.firstOrNull { it.name == override }
                return matched ?: TranslationState.TRANSLATED
            }
            val appLanguage = AppConfig.instance.appLanguage()
            // Only the text before the first "-" counts, so "pt-BR" becomes "pt". A blank language
            // becomes null, which never matches, so the result is TRANSLATE.
            val langPrefix = appLanguage.split("-").first().trim()
                .lowercase()
                .ifEmpty { null }
            // Lowercased so a case difference alone does not count as a language mismatch.
            val deviceLanguage = java.util.Locale.getDefault().language.lowercase()
            val languageMatches = langPrefix != null && langPrefix == deviceLanguage
            return if (languageMatches) TranslationState.TRANSLATED else TranslationState.TRANSLATE
        }
    }

    val _blockedState = MutableLiveData<Boolean>()
    val blockedState: MutableLiveData<Boolean> = _blockedState

    /** Set when the screen is to close: false after a failure (an error toast first), true without it. */
    val _translationState = MutableLiveData<Boolean>()
    val translationState: MutableLiveData<Boolean> = _translationState

    val _error = MutableLiveData<Throwable?>()
    val error: MutableLiveData<Throwable?> = _error

    /** The text that a translation is asked for: the shown item's description. */
    fun getTranslationNote(): String? = (_itemState.value as? Item)?.displayDescription

    /**
     * Flags a missing note, marks the screen as loading and starts loading
     * in the view model scope.
     */
    fun showTranslationPrompt() {
        val note = getTranslationNote()
        // A null or empty note only raises the flag. Loading still starts in both cases.
        if (note == null || note.isEmpty()) {
            _missingNoteState.value = true
        }
        _loadingState.value = true
        CoroutineLauncher.launch(
            viewModelScope,
            null, null,
            SuspendTask(this, null, 2),
            3
        )
    }

    /**
     * Checks whether the current item has reservations blocked.
     */
    fun isReservationBlocked(): Boolean {
        // A state that is unset or not an Item counts as not blocked.
        val currentItem = _itemState.value as? Item
        if (currentItem != null) {
            val blockedUntil = currentItem.reservationBlockedUntil
            if (blockedUntil != null) {
                val blockedMs = DateFormatter.parseToMillis(blockedUntil)
                // Blocked only while the parsed time is strictly in the future. A time equal to
                // now counts as unblocked.
                if (blockedMs > System.currentTimeMillis()) return true
            }
        }
        return false
    }

    /** Adds the item to the favourites or takes it out; once the backend agrees, the item and its listener follow. */
    fun onFavoriteItemClicked(item: Item) {
        viewModelScope.launch {
            itemRepository.toggleFavorite(item).onSuccess {
                item.favorite = !item.favorite
                item.favoriteChangedListener?.invoke(item.favorite)
            }
        }
    }

    /** Whether the page's header can collapse, and whether it is collapsed now (ItemViewActivityLegacy.setCollapsed). */
    var isCollapsible: Boolean = false
    var isCollapsed: Boolean = false
}
