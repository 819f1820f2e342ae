/*
 * Renders the notification settings screen from the view model's state flows, collecting each so
 * that every emission recomposes the screen. Inside a scaffold with a top bar, the body shows
 * either an error view or the settings content. The content does not draw the newsletter or
 * system-settings dialogs itself; it only raises two flags through callbacks, and this screen
 * draws those dialogs over the body. Confirming a dialog clears its flag before calling the
 * matching outer callback, and a loading overlay shows while saving is true.
 */
package app.settings3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import notifications.NotificationSettingsViewModel
import app.ui.shared.NotificationSettingsContent
import theme.AppColors.ScreenBackground
import app.ui.util.ErrorState
import com.app.tgtg.model.local.GenericErrors
import loading.LoadingOverlay

/**
 * The caller supplies the platform-side actions; the view model defaults to the instance Hilt
 * provides for the current composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    viewModel: NotificationSettingsViewModel = hiltViewModel(),
    calendarReminderEnabled: Boolean,
    onBackPressed: () -> Unit,
    onNewsletterConfirm: () -> Unit,
    onCalendarReminderToggle: () -> Unit,
    onPushNotificationToggle: () -> Unit,
    onOpenSystemNotificationSettings: () -> Unit,
    onSettingsSaved: () -> Unit,
) {

    // Joined to the scaffold through nestedScroll, so scrolling in the body is reported to this
    // pinned top-bar behaviour.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    val state by viewModel.settingsState.collectAsState()
    val isPushEnabled by viewModel.pushEnabled.collectAsState()
    val isSaving by viewModel.saving.collectAsState()
    // Read into error on each composition; a non-null value makes the body show ErrorState in
    // place of the settings.
    val err = viewModel.errors.collectAsState()
    var error: GenericErrors? = err.value
    // The dialog flags survive recomposition through remember but are not saved, so they start
    // false again when the screen is rebuilt.
    val showSubscribeDialog = remember { mutableStateOf(false) }

    val showSystemSettingsDialog = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsTopBar(
                onBackPressed = onBackPressed,
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .background(ScreenBackground)
                    .padding(paddingValues)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            ) {
                if (error != null) {
                    ErrorState(errors = error!!)
                    error = null
                } else {
                    // The content only raises the dialog flags; the dialogs themselves are drawn
                    // by this screen after the box.
                    NotificationSettingsContent(
                        viewModel = viewModel,
                        settings = state,
                        calendarPermissionGranted = calendarReminderEnabled,
                        pushNotificationsEnabled = isPushEnabled,
                        onCalendarReminderToggle = onCalendarReminderToggle,
                        onPushNotificationToggle = onPushNotificationToggle,
                        onSettingsSaved = onSettingsSaved,
                        onNewsletterDialogChange = { showSubscribeDialog.value = it },
                        onShowNotificationDialogChange = { showSystemSettingsDialog.value = it }
                    )
                }
            }

            if (showSubscribeDialog.value) {
                // Both buttons close the dialog, and only the positive one passes the confirmation
                // on.
                NewsletterConfirmationDialog(
                    onPositiveClick = {
                        showSubscribeDialog.value = false
                        onNewsletterConfirm()
                    },
                    onDismiss = {  showSubscribeDialog.value = false },
                )
            }

            if (showSystemSettingsDialog.value) {
                SystemNotificationSettingsDialog(
                    onPositiveClick = {
                        showSystemSettingsDialog.value = false
                        onOpenSystemNotificationSettings()
                    },
                    onDismiss = { showSystemSettingsDialog.value = false },
                )
            }

            if (isSaving) {
                // Drawn after the body within the scaffold content, so it covers the settings
                // while a save is running.
                LoadingOverlay()
            }
        },
    )
}
