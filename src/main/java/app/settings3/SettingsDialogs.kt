package app.settings3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import dialogs.ConfirmationDialog
import topbar.AppTopBar

/** The notification settings' top bar: the back button and the screen's title. */
@Composable
fun SettingsTopBar(onBackPressed: () -> Unit) {
    AppTopBar(stringResource(R.string.notification_settings_title), onBackPressed)
}

/** Asked when the newsletter is turned off: the positive answer goes on to the e-mail settings. */
@Composable
fun NewsletterConfirmationDialog(onPositiveClick: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        R.string.notification_settings_newsletter_dialog_title, R.string.notification_settings_newsletter_dialog_text,
        R.string.notification_settings_newsletter_dialog_confirm, onPositiveClick, R.string.notification_settings_dialog_cancel, onDismiss,
    )
}

/** Asked when push notifications are turned off: only the system's settings can turn them off. */
@Composable
fun SystemNotificationSettingsDialog(onPositiveClick: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        R.string.notification_settings_system_dialog_title, R.string.notification_settings_system_dialog_text,
        R.string.notification_settings_system_dialog_confirm, onPositiveClick, R.string.notification_settings_dialog_cancel, onDismiss,
    )
}
