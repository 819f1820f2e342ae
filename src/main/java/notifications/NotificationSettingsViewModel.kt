/*
 * Holds the notification-settings screen's editable state: the settings object, the newsletter
 * flag and a reminder day count. It also exposes StateFlows for saving, errors, push permission
 * and save completion. loadSettings and saveChanges run on viewModelScope and pass each emitted
 * value to a SettingsCollector, using case 0 for a load and case 1 for a save. That collector
 * writes back into settings and the flows. Edits change only local state until saveChanges
 * compares them with the user record and the repository's current settings.
 */
package notifications

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine4.NotificationSettingsRepository
import app.discover.UserRepository
import app.tracking.NotificationTracker
import app.user.UserEvents
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    val userRepository: UserRepository,
    val notificationRepository: NotificationSettingsRepository,
    val tracker: NotificationTracker,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Counts the weekdays switched on in the daily reminder. It is set by setDailyReminder and
     * read only by trackSettings.
     */
    var dailyReminderDayCount: Int = 0

    /**
     * Only the case-0 collector emits here, so the value stays null until a load succeeds.
     */
    val settingsFlow = MutableStateFlow<PushNotificationsSettings?>(null)
    val settingsState: StateFlow<PushNotificationsSettings?> = settingsFlow

    /**
     * True while a load or save is running. hasChanges reports false while it is set.
     */
    val savingFlow = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingFlow.asStateFlow()

    /**
     * Read once at construction. After that, only setNewsletter changes it.
     */
    @JvmField var newsletterSubscribed: Boolean = userRepository.currentUser().wantsNewsletter

    /**
     * Starts as the repository's settings. Edits replace it, and a successful load overwrites it
     * with a copy.
     */
    @JvmField var settings: PushNotificationsSettings = notificationRepository.currentSettings()

    val errorFlow = MutableStateFlow<GenericErrors?>(null)
    val errors: StateFlow<GenericErrors?> = errorFlow.asStateFlow()

    /**
     * Seeded from the repository and refreshed only at the end of saveChanges.
     */
    val pushEnabledFlow = MutableStateFlow(notificationRepository.notificationsEnabled())
    val pushEnabled: StateFlow<Boolean> = pushEnabledFlow.asStateFlow()

    fun loadSettings() {
        viewModelScope.launch {
            savingFlow.emit(true)
            try {
                // The case-0 collector stores each emitted value and clears savingFlow.
                notificationRepository.fetchSettings().collect(SettingsCollector(this@NotificationSettingsViewModel, 0))
            } catch (e: Throwable) {
                // On any failure, local edits are dropped in favour of the repository's settings
                // and a generic error is posted.
                settings = notificationRepository.currentSettings()
                savingFlow.emit(false)
                errorFlow.emit(GenericErrors.Generic)
            }
        }
    }

    fun saveChanges(calendarAlerts: Boolean) {
        // Cleared first, so completion can come only from this save's collector.
        saveCompletedFlow.value = false
        val notificationsOn = isPushEnabled()
        var changed = false
        // Push opt-in is compared with the user record and updated on its own coroutine,
        // separately from the settings request.
        if (notificationsOn != userRepository.currentUser().wantsPushNotifications) {
            viewModelScope.launch { userRepository.updatePushNotifications(notificationsOn) }
            changed = true
        }
        // The save runs when the calendar switch differs or hasChanges finds a difference. Because
        // hasChanges is false while saving, a call made during a save proceeds only for a calendar
        // difference.
        if (calendarAlerts != settings.calendarAlerts || hasChanges()) {
            settings.calendarAlerts = calendarAlerts
            viewModelScope.launch {
                savingFlow.emit(true)
                val wantsNewsletter = newsletterSubscribed
                // The newsletter flag is sent if it differs from the user record.
                if (userRepository.currentUser().wantsNewsletter != wantsNewsletter) {
                    UserEvents.onNewsletterChanged()
                    userRepository.updateNewsletter(wantsNewsletter)
                }
                // When settings already equal the repository's, no request is made: saving is
                // cleared and saveCompleted stays false.
                if (notificationRepository.currentSettings() == settings) {
                    savingFlow.emit(false)
                } else {
                    try {
                        notificationRepository.updateSettings(settings)
                            .collect(SettingsCollector(this@NotificationSettingsViewModel, 1))
                    } catch (e: Throwable) {
                        savingFlow.emit(false)
                        errorFlow.emit(GenericErrors.Generic)
                    }
                }
            }
            changed = true
        }
        pushEnabledFlow.value = notificationRepository.notificationsEnabled()
        // Tracking fires when push or settings work was started, not when it finishes.
        if (changed) {
            trackSettings(calendarAlerts)
        }
    }

    fun isPushEnabled(): Boolean {
        return notificationRepository.notificationsEnabled()
    }

    /**
     * With nothing saving, flipping only the newsletter switch makes this true, because the user
     * record still holds the old value.
     */
    fun hasChanges(): Boolean {
        return !savingFlow.value &&
            (userRepository.currentUser().wantsNewsletter != newsletterSubscribed ||
                notificationRepository.currentSettings() != settings)
    }

    fun trackSettings(calendarAlerts: Boolean) {
        // Every push category reports false and the day count reports 0 when push is off. For
        // example, push on with a Monday-and-Friday reminder reports status true and count 2.
        val newsletter = newsletterSubscribed
        val push = isPushEnabled()
        val importantUpdates = isPushEnabled() && settings.transactional
        val marketing = isPushEnabled() && settings.announcements
        val bagAlerts = isPushEnabled() && settings.supplyAlerts
        val dailyReminder = isPushEnabled() && dailyReminderDayCount > 0
        val dayCount = if (isPushEnabled()) dailyReminderDayCount else 0
        tracker.analytics.track(
            TrackingEvent.CORE_NOTIFICATIONS_SAVED,
            mapOf(
                TrackingKey.EMAIL_OPTIN_STATUS to AnalyticsValue(newsletter),
                TrackingKey.PUSH_OPTIN_STATUS to AnalyticsValue(push),
                TrackingKey.CALENDAR_OPTIN_STATUS to AnalyticsValue(calendarAlerts),
                TrackingKey.PUSH_IMPORTANT_UPDATES_STATUS to AnalyticsValue(importantUpdates),
                TrackingKey.PUSH_MARKETING_STATUS to AnalyticsValue(marketing),
                TrackingKey.PUSH_BAG_ALERTS_STATUS to AnalyticsValue(bagAlerts),
                TrackingKey.PUSH_DAILY_REMINDER_STATUS to AnalyticsValue(dailyReminder),
                TrackingKey.PUSH_DAILY_REMINDER_DAY_COUNT to AnalyticsValue(dayCount),
                TrackingKey.SCREEN to AnalyticsValue(TrackingScreen.NOTIFICATIONS_SETTINGS.value)
            )
        )
    }

    /** The settings as the screen edits them (their daily reminder). */
    val preferences: PushNotificationsSettings
        get() = settings

    /** True once a save has gone through, so the screen takes its edits as saved. */
    val saveCompletedFlow = MutableStateFlow(false)
    val saveCompleted: StateFlow<Boolean> = saveCompletedFlow.asStateFlow()

    fun isCalendarReminderEnabled(): Boolean = settings.calendarAlerts

    /** Takes a switch as edited (the newsletter, or a kind of push notification); it goes with the next save. */
    fun setNewsletter(subscribed: Boolean) {
        newsletterSubscribed = subscribed
        // The flag is kept in newsletterSubscribed, which is checked against the user record, and
        // also in settings, which is sent with the settings request.
        settings = settings.copy(newsletter = subscribed)
    }

    fun editSettings(edit: (PushNotificationsSettings) -> PushNotificationsSettings) {
        // The caller's result replaces settings and is saved on the next saveChanges.
        settings = edit(settings)
    }

    /** Takes the daily reminder's days as edited; they go with the next save. */
    fun setDailyReminder(reminder: DailyReminder?) {
        settings = settings.copy(dailyReminder = reminder)
        // Counts the true weekday flags: Monday, Wednesday and Sunday give 3, and a null reminder
        // gives 0.
        dailyReminderDayCount = reminder?.run { listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday).count { it } } ?: 0
    }

    companion object {
        private const val KEY_DEEPLINK_PARAMS = "DEEPLINK_PARAMETERS_MAP"

        @JvmStatic
        fun readDeeplinkFlag(viewModel: NotificationSettingsViewModel, key: String, defaultValue: Boolean): Boolean {
            val map = viewModel.savedStateHandle.get<HashMap<String, String>>(KEY_DEEPLINK_PARAMS)
            // toBooleanStrictOrNull accepts only an exact "true" or "false". A missing map, a
            // missing key, "TRUE" or "1" all yield defaultValue.
            return map?.get(key)?.toBooleanStrictOrNull() ?: defaultValue
        }
    }
}
