package app.experiment

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for the permission to post notifications, which Android 13 and later want. */
object PermissionRequester {

    /**
     * Runs onGranted at once where the permission is held or not needed. Otherwise onRationale runs
     * where Android advises to explain the request first and one is given; else launcher asks.
     */
    @JvmStatic
    fun request(activity: Activity, launcher: ActivityResultLauncher<String>, onRationale: (() -> Any?)?, onGranted: () -> Any?) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        when {
            Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> onGranted()
            onRationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> onRationale()
            else -> launcher.launch(permission)
        }
    }
}
