/*
 * Holds small settings-screen actions, each run by invoking the object. One switches calendar
 * synchronization and refreshes the sync state. One shows a toast chosen by a permission check,
 * then runs a callback and hides the prompt. One mirrors a runtime permission status into granted
 * and permanently-denied flags. One reports the indices of visible list items to a tracker.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import permissions.PermissionChecks
import preferences.SettingsViewModel
import prompts.PromptViewModel
import state.StateUpdates
import tracking.VisibleItemsTracker
import tracking.VisibleItemsTracking

/**
 * Applies a calendar synchronization toggle when it differs from the current state.
 */
internal class ToggleJob(
    private val isActiveState: Boolean,
    private val settingsViewModel: SettingsViewModel,
    private val isSynchronizationActive: MutableState<Boolean>,
    private val calendarSynchronizationState: MutableState<Any?>,
) {
    operator fun invoke() {
        // Holds only when the requested state differs from the current one, so repeating a toggle
        // makes no controller call. For example, true with a current false applies, while true
        // with a current true is ignored.
        if ((isActiveState && !isSynchronizationActive.value) ||
            (!isActiveState && isSynchronizationActive.value)
        ) {
            isSynchronizationActive.value = isActiveState
            settingsViewModel.calendarEventsController.setCalendarAlerts(isActiveState)

            // Reads calendarSyncState() only after the alerts were set, so the published state
            // follows this change.
            StateUpdates.update(calendarSynchronizationState, settingsViewModel.calendarSyncState())
        }
    }
}

/**
 * Builds the permission message and, when requested, shows it, runs the callback and hides the prompt.
 */
internal class PermissionToastJob(
    private val context: Context,
    private val shouldNotify: Boolean,
    private val callback: () -> Unit,
    private val promptViewModel: PromptViewModel,
) {
    operator fun invoke() {
        // The message is built even when shouldNotify is false, but it is shown only when
        // shouldNotify is true.
        val message = if (PermissionChecks.isGranted(context)) {
            context.getString(2132018205)
        } else {
            context.getString(2132018209)
        }
        if (shouldNotify) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            callback()
            promptViewModel.isPromptVisible.value = false
        }
    }
}

/**
 * Mirrors the current permission status into the given UI states.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionStatusJob(
    private val isActiveState: Boolean,
    private val permissionState: PermissionState,
    private val permissionGranted: MutableState<Boolean>,
    private val isPermanentlyDenied: MutableState<Boolean>,
) {
    operator fun invoke() {
        // A granted status returns early and leaves isPermanentlyDenied untouched; when
        // isActiveState is false, a granted status sets nothing.
        if (isActiveState && permissionState.status.isGranted) {
            permissionGranted.value = true
            return
        }
        if (permissionState.status is PermissionStatus.Denied) {
            // Denied without a rationale to show means the system will not ask again
            isPermanentlyDenied.value = !permissionState.status.shouldShowRationale
        }
    }
}

/**
 * Reports the indices of the currently visible list items.
 */
internal class VisibleItemsJob(
    private val listState: LazyListState,
    private val tracker: VisibleItemsTracker,
    private val source: b1.x_2,
) {
    operator fun invoke(shouldReport: Boolean) {
        if (shouldReport) {
            // Takes the indices laid out at this moment, in the order the layout info lists them.
            val visibleIndices = listState.layoutInfo.visibleItemsInfo.map { it.index }
            VisibleItemsTracking.report(tracker, source, visibleIndices)
        }
    }
}
