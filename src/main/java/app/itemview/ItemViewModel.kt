package app.itemview

import coroutines.CoroutineLauncher
import Zi.d0_2
import Zi.t_2
import analytics.screens.TrackingScreen
import androidx.lifecycle.N_2
import androidx.lifecycle.k0_2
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
import com.app.tgtg.model.remote.item.response.Item
import payment.PaymentRepository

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
    val _itemState = N_2<Any>()
    val itemState: N_2<Any> = _itemState

    val _loadingState = N_2<Boolean>()
    val loadingState: N_2<Boolean> = _loadingState

    val _userStatsState = N_2<Any>()
    val userStatsState: N_2<Any> = _userStatsState

    val _missingNoteState = N_2<Boolean>()
    val missingNoteState: N_2<Boolean> = _missingNoteState

    val _reservationState = N_2<Any>()
    val reservationState: N_2<Any> = _reservationState

    var hasPendingUpdate: Boolean = false

    lateinit var stateHolder: TrackingScreen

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
            val appLanguage = AppConfig.instance.getAppLanguage()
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

    val _blockedState = N_2<Boolean>()
    val blockedState: N_2<Boolean> = _blockedState

    val _translationState = t_2.c(false)
    val translationState = d0_2(_translationState)

    val _error = N_2<Throwable?>()
    val error: N_2<Throwable?> = _error

    /**
     * Flags a missing note, marks the screen as loading and starts loading
     * in the view model scope.
     */
    fun showTranslationPrompt() {
        val note = getTranslationNote()
        // A null or empty note only raises the flag. Loading still starts in both cases.
        if (note == null || note.isEmpty()) {
            _missingNoteState.k(true)
        }
        _loadingState.k(true)
        CoroutineLauncher.launch(
            k0_2.f(this),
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
        val currentItem = _itemState.d() as? Item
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

}
