package S8

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.coroutine.lambda.Analytics
import contexts.ContextUtils

/**
 * A no-argument lambda of the screens over a context; kind selects the body: 6 asks for the location permission,
 * 7 opens the app's system settings (where a permission that was refused for good is given), 8 opens the
 * location settings.
 */
class a_2(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> {
            // Request code 201, as the other location permission requests of the app.
            ActivityCompat.requestPermissions(
                ContextUtils.findActivity(context) as Activity, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 201,
            )
            Analytics.onLocationPermissionRequested()
        }
        7 -> context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
        )
        8 -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        else -> throw IllegalArgumentException("a_2 has no kind $kind")
    }
}
