package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import app.actions.ComposeLambda
import app.listeners.InjectableActivity
import app.notificationsettings.BackPressedHandler
import compose.ComposeContent
import composition.ComposableContentLambda
import notifications.NotificationSettingsViewModel

/**
 * The notification settings screen: SettingsScreen through ComposeLambda kind 23, whose six
 * callbacks are NotificationSettingsAction kinds on this activity.
 */
class NotificationSettingsActivity : InjectableActivity(3) {

    val viewModel: NotificationSettingsViewModel by viewModels()

    /** The answer to a permission request refreshes the push state that the screen shows. */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.pushEnabledFlow.value = viewModel.isPushEnabled()
        }

    private val backPressedCallback = BackPressedHandler(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        viewModel.loadSettings()
        ComposeContent.setContent(this, ComposableContentLambda(ComposeLambda(this, 23), true, 1906128398))
    }

    override fun onResume() {
        super.onResume()
        // The system setting may have changed while the app was away.
        viewModel.pushEnabledFlow.value = viewModel.isPushEnabled()
    }

    fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun canSave(): Boolean = viewModel.hasChanges()

    /** The calendar switch as the user left it; null while it is untouched. */
    private var calendarAlerts: Boolean? = null

    fun calendarAlertsChecked(): Boolean = calendarAlerts ?: viewModel.settings.calendarAlerts

    /** The calendar switch's toggle (NotificationSettingsAction kind 8): its new state goes with the next save. */
    fun toggleCalendarAlerts() {
        calendarAlerts = !calendarAlertsChecked()
    }

    /** Saves the edited settings; with finish the screen closes afterwards. */
    fun submit(finish: Boolean) {
        viewModel.saveChanges(calendarAlertsChecked())
        if (finish) finish()
    }

    /** The context listener's kind 8 injects through here: the token manager, once. */
    fun inject() {
        injectTokenManager()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
