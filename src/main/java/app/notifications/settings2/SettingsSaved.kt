package app.notifications.settings2

/** The event that the charity's notification settings were saved. */
object SettingsSaved
