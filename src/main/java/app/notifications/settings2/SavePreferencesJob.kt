/*
 * Sends the preferences to the charity repository and, once that call returns, emits
 * SettingsSaved. If the update throws, no event is emitted.
 */
package app.notifications.settings2

/** Persists the notification preferences and emits [SettingsSaved]. */
internal suspend fun savePreferences(
    viewModel: NotificationSettingsViewModel,
    pushEnabled: Boolean,
    smsEnabled: Boolean,
    prefix: String,
    phoneNumber: String,
) {
    val repo = viewModel.charityRepository
    repo.updateNotificationSettings(
        pushEnabled,
        smsEnabled,
        prefix,
        phoneNumber,
        null
    )
    viewModel.events.emit(SettingsSaved)
}
