/*
 * Reconciles stored preferences with live values for PushSettingsViewModel. It runs two
 * independent checks: system notification permission against the user's wantsPushNotifications,
 * then the calendar-alerts experiment value against the stored calendarAlerts. Each mismatch sets
 * pushOptInState to true, tracks a CORE_PUSH_OPTIN event and writes the live value back. Both
 * checks can fire in one call, producing two events.
 */
package app.push

import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.SettingsSyncCoroutine
import app.experiment.ExperimentHelper
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import kotlinx.coroutines.launch

internal suspend fun PushSettingsViewModel.syncSettingsCoroutine() {
                val currentExperimentValue = ExperimentHelper.calendarAlertsEnabled(notificationRepository.context)
                val isNotificationEnabled = notificationRepository.notificationsEnabled()
                val isWantingPush = userRepository.currentUser().wantsPushNotifications

                // Bring the stored push preference in line with the system state
                if (isNotificationEnabled != isWantingPush) {
                    // The flag becomes true on any mismatch, whichever way the value changed.
                    pushOptInState.value = true
                    val trackingScreen = if (isNotificationEnabled) TrackingScreen.OPT_IN else TrackingScreen.OPT_OUT
                    eventTrackingManager.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(
                            TrackingKey.ANSWER to AnalyticsValue(trackingScreen.value),
                            TrackingKey.PLACEMENT to AnalyticsValue(TrackingScreen.POST_PURCHASE.value),
                            TrackingKey.TYPE to AnalyticsValue(TrackingScreen.GENERAL.value)
                        )
                    )
                    userRepository.userSettings().setWantsPushNotifications(isNotificationEnabled)
                }

                val settings = notificationRepository.currentSettings()
                if (currentExperimentValue != settings.calendarAlerts) {
                    pushOptInState.value = true
                    val trackingScreen = if (currentExperimentValue) TrackingScreen.OPT_IN else TrackingScreen.OPT_OUT
                    eventTrackingManager.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(
                            TrackingKey.ANSWER to AnalyticsValue(trackingScreen.value),
                            TrackingKey.PLACEMENT to AnalyticsValue(TrackingScreen.POST_PURCHASE.value),
                            TrackingKey.TYPE to AnalyticsValue(TrackingScreen.CALENDAR_ALERTS.value)
                        )
                    )

                    // The local setting is set first, then SettingsSyncCoroutine receives the same
                    // value. The launch is not awaited, so this function returns before that
                    // coroutine finishes.
                    settings.calendarAlerts = currentExperimentValue
                    viewModelScope.launch(block = SettingsSyncCoroutine(this@syncSettingsCoroutine, currentExperimentValue, null, 3) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
}
