package routes

import kotlinx.serialization.Serializable

/** The charity partner's notification settings (app/notifications/settings2), which the charity app's info opens. */
@Serializable
data object NotificationSettingsRoute
