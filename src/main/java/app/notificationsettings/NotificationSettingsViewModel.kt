/*
 * Holds the state of the notification settings screen: email opt-in and push settings are read
 * once at construction, while push opt-in is queried anew on each read. Toggle callbacks go
 * through onAttributeChanged, which gates daily-reminder changes on the current day count and
 * records changes in a pending list keyed by tracking key. sendNotificationSettingsEvent reports
 * the current state as one tracking event, deriving the reminder flag and day count from
 * pushSettings.
 */
package app.notificationsettings

import app.discover.UserRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.app.tgtg.model.remote.PushNotificationsSettings

import app.coroutine4.NotificationSettingsRepository
import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen

class NotificationSettingsViewModel(
    val userRepository: UserRepository,
    val notificationRepository: NotificationSettingsRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Each entry pairs a tracking key string with the requested status; at most one entry per key
     * exists, because a repeat change removes the entry instead of adding another.
     */
    private val pendingPushChanges = mutableListOf<Pair<String, Boolean>>()
    var emailOptIn = userRepository.getUser().wantsNewsletter
    /**
     * Read once here, so later changes in the repository are not seen unless this is reassigned.
     */
    var pushSettings: PushNotificationsSettings = notificationRepository.currentSettings()
    val pushOptedIn get() = notificationRepository.notificationsEnabled()

    val mutableToast = MutableLiveData<Boolean?>()
    val mutableAlert = MutableLiveData<Throwable?>()
    val mutableNotice = MutableLiveData<Boolean?>()
    val noticeEvent = mutableNotice
    val toastEvent = mutableToast
    val alertEvent = mutableAlert

    /** The days that the daily reminder is on, as the settings hold them; the day toggles write them there. */
    private val dailyReminderDays: List<String>
        get() = pushSettings.dailyReminder?.run {
            // Example: a reminder with only monday and friday true yields MONDAY and FRIDAY; a
            // null dailyReminder gives an empty list.
            listOf("MONDAY" to monday, "TUESDAY" to tuesday, "WEDNESDAY" to wednesday, "THURSDAY" to thursday,
                "FRIDAY" to friday, "SATURDAY" to saturday, "SUNDAY" to sunday).filter { it.second }.map { it.first }
        }.orEmpty()
    private var hasPendingChange = false

    /**
     * Returns null when the saved state holds nothing under this key.
     */
    fun getDeeplinkParameters() = savedStateHandle.get<HashMap<*, *>>("DEEPLINK_PARAMETERS_MAP")

    fun sendNotificationSettingsEvent(hasCalendarOptIn: Boolean) {
        val event = TrackingEvent.CORE_NOTIFICATIONS_SAVED
        val props = mapOf(
            TrackingKey.EMAIL_OPTIN_STATUS to AnalyticsValue(emailOptIn),
            TrackingKey.PUSH_OPTIN_STATUS to AnalyticsValue(pushOptedIn),
            TrackingKey.CALENDAR_OPTIN_STATUS to AnalyticsValue(hasCalendarOptIn),
            TrackingKey.PUSH_IMPORTANT_UPDATES_STATUS to AnalyticsValue(pushSettings.transactional),
            TrackingKey.PUSH_MARKETING_STATUS to AnalyticsValue(pushSettings.announcements),
            TrackingKey.PUSH_DAILY_REMINDER_STATUS to AnalyticsValue(dailyReminderDays.isNotEmpty()),
            TrackingKey.PUSH_DAILY_REMINDER_DAY_COUNT to AnalyticsValue(dailyReminderDays.size),
            TrackingKey.SCREEN to AnalyticsValue(TrackingScreen.NOTIFICATIONS_SETTINGS.getValue())
        )
        eventTrackingManager.trackEvent(event, props)
    }

    fun onAttributeChanged(attribute: TrackingKey, status: Boolean) {

        if (attribute == TrackingKey.DAILY_REMINDER) {
            // Records only when the status is on with exactly one day set, or off with no days
            // left; adding a third day (true, size 3) changes nothing pending.
            if ((status && dailyReminderDays.size == 1) ||
                (!status && dailyReminderDays.isEmpty())
            ) {
                togglePendingChange(attribute, status)
            }
        } else {
            togglePendingChange(attribute, status)
        }
    }

    // Drops an already pending change for the same push type, otherwise records the new one
    private fun togglePendingChange(attribute: TrackingKey, status: Boolean) {
        val isAttributePending = pendingPushChanges.find { it.first == attribute.key }

        // A toggle on and then off leaves nothing pending, whatever the second status is.
        if (isAttributePending != null) {
            pendingPushChanges.remove(isAttributePending)
        } else {
            pendingPushChanges.add(Pair(attribute.key, status))
        }
    }

}
