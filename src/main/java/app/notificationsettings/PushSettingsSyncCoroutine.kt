/*
 * Syncs notification preferences through the view model's repositories. PushSettingsCollector
 * handles each success, and each catch clears the notice flag, posts the error as an alert and
 * logs it.
 */
package app.notificationsettings

import app.user.UserEvents
import app.logging.ErrorLogger

/** Saves the newsletter opt-in and, when they changed, the push notification settings. */
suspend fun NotificationSettingsViewModel.syncPushSettingsAndNewsletter() {
    val repository = this.notificationRepository
    val userRepository = this.userRepository
    mutableNotice.setValue(true)
    val emailOptIn = this.emailOptIn
    // The newsletter is updated only when the stored flag differs. The call sits outside the try,
    // so its failures reach the caller.
    if (userRepository.currentUser().wantsNewsletter != emailOptIn) {
        UserEvents.onNewsletterChanged()
        userRepository.updateNewsletter(emailOptIn)
    }
    // Equal settings mean nothing needs sending, so the flags are finished here without a network
    // call.
    if (repository.currentSettings() == pushSettings) {
        mutableNotice.setValue(false)
        mutableToast.setValue(true)
        return
    }
    mutableNotice.setValue(true)
    try {
        repository.updateSettings(pushSettings).collect(PushSettingsCollector(this, 1))
    } catch (error: Throwable) {
        mutableNotice.setValue(false)
        mutableAlert.setValue(error)
        ErrorLogger.logError(error)
    }
}

/** Loads the push notification settings; on failure falls back to the stored ones. */
suspend fun NotificationSettingsViewModel.syncPushSettings() {
    val repository = this.notificationRepository
    try {
        repository.fetchSettings().collect(PushSettingsCollector(this, 0))
    } catch (error: Throwable) {
        // A failed fetch keeps the repository's current settings, so the screen still has values.
        pushSettings = repository.currentSettings()
        ErrorLogger.logError(error)
        mutableNotice.setValue(false)
        mutableAlert.setValue(error)
    }
}
