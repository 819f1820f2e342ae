package com.app.tgtg.feature.postpurchase.notification

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.postpurchase.PostPurchaseViewModel
import app.push.PermissionPromptAction
import app.push.PushSettingsViewModel
import app.push.ReminderPromptContent
import com.app.tgtg.R
import theme.AppTypography

/**
 * The post-purchase step that offers a reminder before the pick-up: its switch asks for the notification permission
 * (PermissionPromptAction: the answer moves the flow on) or points to the system's settings; Not now, or the
 * button once notifications are on, goes on (ReminderPromptContent).
 */
@Composable
internal fun AddReminderScreen(
    postPurchaseViewModel: PostPurchaseViewModel,
    reminderViewModel: PushSettingsViewModel,
    permissionLauncher: ActivityResultLauncher<String>,
    fragment: AddReminderFragment,
) {
    val notificationsOn by reminderViewModel.pushOptIn.collectAsState()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.post_purchase_reminder_title), style = AppTypography.Title)
        Text(stringResource(R.string.post_purchase_reminder_text), style = AppTypography.body)
        Row(Modifier.fillMaxWidth().toggleable(notificationsOn, onValueChange = PermissionPromptAction(fragment, 0)),
            verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.post_purchase_reminder_allow), Modifier.weight(1f), style = AppTypography.body)
            Switch(notificationsOn, null)
        }
        // Not now while notifications are off, a button that goes on once they are on (ReminderPromptContent).
        AnimatedVisibility(!notificationsOn) { ReminderPromptContent(fragment, 0)(this, currentComposer, 0) }
        AnimatedVisibility(notificationsOn) { ReminderPromptContent(fragment, 1)(this, currentComposer, 0) }
    }
}
