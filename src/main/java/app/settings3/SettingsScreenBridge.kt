package app.settings3

import androidx.compose.runtime.Composer
import compose.callComposable
import notifications.NotificationSettingsViewModel

/**
 * SettingsScreen in compiled form, as the notification settings activity's content (ComposeLambda kind 23) calls
 * it: a null view model stands for the screen's own default one; the callbacks in the screen's parameter order.
 */
fun settingsScreen(
    viewModel: NotificationSettingsViewModel?,
    calendarReminderEnabled: Boolean,
    onBackPressed: () -> Unit,
    onNewsletterConfirm: () -> Unit,
    onCalendarReminderToggle: () -> Unit,
    onPushNotificationToggle: () -> Unit,
    onOpenSystemNotificationSettings: () -> Unit,
    onSettingsSaved: () -> Unit,
    composer: Composer,
    changed: Int,
) = callComposable(composer) {
    if (viewModel == null) {
        SettingsScreen(
            calendarReminderEnabled = calendarReminderEnabled, onBackPressed = onBackPressed,
            onNewsletterConfirm = onNewsletterConfirm, onCalendarReminderToggle = onCalendarReminderToggle,
            onPushNotificationToggle = onPushNotificationToggle,
            onOpenSystemNotificationSettings = onOpenSystemNotificationSettings, onSettingsSaved = onSettingsSaved,
        )
    } else {
        SettingsScreen(
            viewModel, calendarReminderEnabled, onBackPressed, onNewsletterConfirm, onCalendarReminderToggle,
            onPushNotificationToggle, onOpenSystemNotificationSettings, onSettingsSaved,
        )
    }
}
