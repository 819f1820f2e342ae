package app.experiment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The device's side of the push settings that the reminder step syncs. */
object ExperimentHelper {

    /** Whether calendar alerts can be given: the app may write to the calendar (the reminder step asks for it). */
    @JvmStatic
    fun calendarAlertsEnabled(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the notification permission through [launcher], a request of several permissions: [onGranted] runs at
     * once where it is held or not needed, [onRationale] where Android advises to explain the request first.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, launcher: ActivityResultLauncher<Array<String>>, onRationale: (() -> Any?)?, onGranted: () -> Any?) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        when {
            Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> onGranted()
            onRationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> onRationale()
            else -> launcher.launch(arrayOf(permission))
        }
    }
}
