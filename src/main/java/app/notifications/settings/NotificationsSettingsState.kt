/*
 * Immutable pair of charity notification settings, possibly null, and a loading flag.
 */
package app.notifications.settings

import app.model2.CharityNotificationsSettings

data class NotificationsSettingsState(
    val settings: CharityNotificationsSettings?,
    val isLoading: Boolean
)
