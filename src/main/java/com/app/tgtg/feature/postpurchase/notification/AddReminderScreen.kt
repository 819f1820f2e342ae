package com.app.tgtg.feature.postpurchase.notification

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.postpurchase.PostPurchaseViewModel
import app.push.PushSettingsViewModel
import com.app.tgtg.R
import theme.AppTypography

/**
 * The post-purchase step that offers a reminder before the pick-up: it asks for the notification
 * permission (the answer moves the flow on) or, once notifications are allowed, goes on at once.
 */
@Composable
internal fun AddReminderScreen(
    postPurchaseViewModel: PostPurchaseViewModel,
    reminderViewModel: PushSettingsViewModel,
    permissionLauncher: ActivityResultLauncher<String>,
) {
    val notificationsOn by reminderViewModel.pushOptIn.collectAsState()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.post_purchase_reminder_title), style = AppTypography.Title)
        Text(stringResource(R.string.post_purchase_reminder_text), style = AppTypography.body)
        Button(
            onClick = {
                if (!notificationsOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    PostPurchaseViewModel.launchStepCollectors(postPurchaseViewModel)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.post_purchase_reminder_allow)) }
        TextButton(onClick = { PostPurchaseViewModel.launchStepCollectors(postPurchaseViewModel) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.post_purchase_skip))
        }
    }
}
