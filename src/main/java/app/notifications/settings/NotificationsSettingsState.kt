package app.notifications.settings

import settings.NotificationSettings

/**
 * Null settings means none are held; the view model starts with null and isLoading false.
 */
data class NotificationsSettingsState(
    val settings: NotificationSettings?,
    val isLoading: Boolean
)
