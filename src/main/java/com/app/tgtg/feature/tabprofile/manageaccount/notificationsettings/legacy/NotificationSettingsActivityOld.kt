package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import analytics.screens.TrackingKey
import app.actions.ComposeLambda
import app.activity.BaseActivity
import app.compose.snapshot.Controller
import app.experiment.PermissionRequester
import app.feature.activityhooks.ActivityContextListener
import app.notificationsettings.BackPressedHandler
import app.notificationsettings.NotificationSettingsViewModel
import app.notificationsettings.NotificationSettingsViewModelSource
import app.notificationsettings.SettingsAction
import app.notificationsettings.SettingsToggleHandler
import app.notificationsettings.syncPushSettings
import app.notificationsettings.syncPushSettingsAndNewsletter
import app.ui.widgets.LayoutAnimator
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationSettingsBinding
import kotlinx.coroutines.launch
import notificationui.SaveResult

/**
 * The legacy notification settings screen (views): push, its categories, the daily reminder's days, calendar
 * reminders and the newsletter. Edits stay on the screen until saved; SettingsToggleHandler, SettingsAction,
 * Controller kinds 20/21 and BackPressedHandler kind 0 are its callbacks.
 */
@AndroidEntryPoint
class NotificationSettingsActivityOld : BaseActivity() {

    init {
        // The context listener's kind 4 injects the token manager.
        addOnContextAvailableListener(ActivityContextListener(this, 4))
    }

    /** The first commit's lookup: NotificationSettingsViewModelSource gives the store (1), factory (0) and extras (2). */
    @Suppress("UNCHECKED_CAST")
    val viewModel: NotificationSettingsViewModel by ViewModelLazy(
        NotificationSettingsViewModel::class,
        NotificationSettingsViewModelSource(this, 1) as () -> ViewModelStore,
        NotificationSettingsViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        NotificationSettingsViewModelSource(this, 2) as () -> CreationExtras
    )

    fun viewModel(): NotificationSettingsViewModel = viewModel

    lateinit var binding: NotificationSettingsBinding

    val layoutAnimator: LayoutAnimator by lazy { SettingsAction(this, 0)() as LayoutAnimator }

    /** Set while this screen waits for the answer to its notification permission request. */
    var permissionRequested = false

    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { SettingsAction(this, 3)() }

    /** Whether the save that runs closes the screen afterwards (Controller kind 21 reads it). */
    private val saveResult = SaveResult()

    private val backPressedCallback = BackPressedHandler(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.topBar.setContent { ComposeLambda(this, 9)(currentComposer, 0) }

        binding.pushToggle.setListener { SettingsToggleHandler(this, 9)(it) }
        binding.transactionalToggle.setListener { SettingsToggleHandler(this, 11)(it) }
        binding.supplyAlertsToggle.setListener { SettingsToggleHandler(this, 12)(it) }
        binding.announcementsToggle.setListener { SettingsToggleHandler(this, 10)(it) }
        binding.calendarToggle.setListener { SettingsToggleHandler(this, 8)(it) }
        binding.emailToggle.setListener { Controller(20, this, binding)(it) }
        binding.saveButton.setOnClickListener { updatePushOptIn(false) }

        viewModel.noticeEvent.observe(this) { SettingsToggleHandler(this, 6)(it) }
        viewModel.alertEvent.observe(this) { SettingsToggleHandler(this, 7)(it) }
        viewModel.toastEvent.observe(this) { Controller(21, this, saveResult)(it) }

        updateToggles()
        lifecycleScope.launch { viewModel.syncPushSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Notifications may have been allowed or blocked in the system settings meanwhile.
        updateToggleEnablement()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    /** Shows the settings that the view model holds. */
    fun updateToggles() {
        val settings = viewModel.pushSettings
        binding.pushToggle.setToggle(viewModel.pushOptedIn)
        binding.transactionalToggle.setToggle(settings.transactional)
        binding.supplyAlertsToggle.setToggle(settings.supplyAlerts)
        binding.announcementsToggle.setToggle(settings.announcements)
        binding.calendarToggle.setToggle(settings.calendarAlerts)
        binding.emailToggle.setToggle(viewModel.emailOptIn)
        val reminder = settings.dailyReminder
        val days = listOf(reminder?.monday, reminder?.tuesday, reminder?.wednesday, reminder?.thursday, reminder?.friday,
            reminder?.saturday, reminder?.sunday)
        // Monday is SettingsToggleHandler's kind 13, Tuesday to Sunday its kinds 0 to 5.
        val kinds = intArrayOf(13, 0, 1, 2, 3, 4, 5)
        binding.days.forEachIndexed { index, day -> day.setup(days[index]) { SettingsToggleHandler(this, kinds[index])(it) } }
        updateToggleEnablement()
    }

    /** The categories, days and calendar reminders can be changed only while push notifications are allowed. */
    fun updateToggleEnablement() {
        binding.pushToggle.setToggle(viewModel.pushOptedIn)
        setAllEnabled(viewModel.pushOptedIn)
    }

    fun setAllEnabled(enabled: Boolean) {
        binding.transactionalToggle.setIsEnabled(enabled)
        binding.supplyAlertsToggle.setIsEnabled(enabled)
        binding.announcementsToggle.setIsEnabled(enabled)
        binding.calendarToggle.setIsEnabled(enabled)
        binding.days.forEach { it.setIsEnabled(enabled) }
    }

    /** The push toggle: notifications are turned off in the system settings, and on there or by the permission. */
    fun updateNoticePermission() {
        if (viewModel.pushOptedIn || Build.VERSION.SDK_INT < 33) SettingsAction(this, 1)() else requestNotificationPermission()
        updateToggleEnablement()
    }

    fun requestNotificationPermission() {
        permissionRequested = true
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Takes the calendar toggle's state into the settings, once notifications may be posted. */
    fun refreshCalendarToggle() {
        viewModel.pushSettings.calendarAlerts = binding.calendarToggle.binding.categorySwitch.isChecked
        onNotificationTypeChanged()
    }

    fun onDailyReminderDayChanged(checked: Boolean) {
        viewModel.onAttributeChanged(TrackingKey.DAILY_REMINDER, checked)
        onNotificationTypeChanged()
    }

    /** An edit makes the settings savable. */
    fun onNotificationTypeChanged() {
        binding.saveButton.isEnabled = true
    }

    /** Saves the edited settings and the newsletter opt-in; with closeAfterSave the screen closes once saved. */
    fun updatePushOptIn(closeAfterSave: Boolean) {
        saveResult.closeAfterSave = closeAfterSave
        saveSettings()
    }

    fun saveSettings() {
        viewModel.sendNotificationSettingsEvent(viewModel.pushSettings.calendarAlerts)
        lifecycleScope.launch { viewModel.syncPushSettingsAndNewsletter() }
    }

    /** The settings were loaded or saved: the loading overlay goes. */
    fun showSavedState() {
        layoutAnimator.hide()
    }

    companion object {
        @JvmField
        val stableFlag = 0
    }
}
