/*
 * Holds all form state in remembered MutableStates. The card edits these states and
 * SavePreferencesAction reads them, so the same instances are passed to both. The notification
 * permission state sets the push toggle's first value and is rechecked by an effect whenever its
 * status changes. Every event from the view model's eventFlow calls onDone.
 */
package app.notifications.settings2

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The charity partner's notification settings, which the charity app's info opens: the first commit's card
 * (NotificationSettingsContent) and its save (SavePreferencesAction); push follows the notification permission
 * (checkNotificationPermission), and a completed save goes back ([onDone]).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CharityNotificationSettingsScreen(viewModel: NotificationSettingsViewModel, onDone: () -> Unit) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Kept with remember only, so these values reset whenever the screen leaves the composition or
    // the activity is recreated.
    val phone = remember { mutableStateOf("") }
    val prefix = remember { mutableStateOf("") }
    val phoneError = remember { mutableStateOf(false) }
    val sms = remember { mutableStateOf(false) }
    val permissionRequested = remember { mutableStateOf(false) }
    val permanentlyDenied = remember { mutableStateOf(false) }
    val permission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    // Seeded once, at first composition; later permission changes reach it only through the effect
    // below.
    val push = remember { mutableStateOf(permission.status.isGranted) }
    // Keyed on permission.status, so it reruns each time the status changes, for example after the
    // user answers the system dialog.
    LaunchedEffect(permission.status) { checkNotificationPermission(true, permission, viewModel, push, permanentlyDenied) }
    // Keyed on viewModel, so collection restarts only when a different view model is passed; every
    // emitted event, whatever its value, calls onDone.
    LaunchedEffect(viewModel) { viewModel.eventFlow.collect { onDone() } }
    // Remembered per view model, so the button keeps one action across recompositions. Because the
    // action holds the state objects rather than their values, it sees the current entries at
    // click time.
    val save = remember(viewModel) { SavePreferencesAction(viewModel, focusManager, phone, prefix, phoneError, push, sms) }
    Column(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        Text(stringResource(R.string.charity_notifications_title), style = AppTypography.heading)
        Card(colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)) {
            NotificationSettingsContent(focusManager, phone, prefix, phoneError, context, permission, push, permissionRequested,
                permanentlyDenied, sms)
        }
        Button(onClick = save, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.charity_notifications_save)) }
    }
}
