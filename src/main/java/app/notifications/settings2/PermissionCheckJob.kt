/*
 * When asked to check and the notification permission is already granted, marks it granted and
 * starts push registration in the view model's scope. Otherwise it updates the rationale flag
 * whenever the permission is denied.
 */
package app.notifications.settings2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.launch

/** Handles the notification-permission check and the rationale state update. */
@OptIn(ExperimentalPermissionsApi::class)
internal fun checkNotificationPermission(
    checkPermission: Boolean,
    permissionChecker: PermissionState,
    viewModel: NotificationSettingsViewModel,
    permissionGrantedState: MutableState<Boolean>,
    showRationaleState: MutableState<Boolean>,
) {
    if (checkPermission) {
        if (permissionChecker.status.isGranted) {
            permissionGrantedState.value = true
            val vm = viewModel
            // Registration runs in viewModelScope, so it outlives this call and is cancelled when
            // the view model is cleared.
            vm.viewModelScope.launch {
                vm.notificationRepository.registerForPushNotifications()
            }
            // Returning here skips the denied branch, so the rationale flag is left as it was.
            return
        }
    }
    // Reached when checkPermission is false or the permission is not granted. A granted status on
    // this path changes neither flag.
    if (permissionChecker.status is PermissionStatus.Denied) {
        val shouldShowRationale = !permissionChecker.status.shouldShowRationale
        showRationaleState.value = shouldShowRationale
    }
}
