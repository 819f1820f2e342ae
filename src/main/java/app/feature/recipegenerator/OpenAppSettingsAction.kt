/*
 * Hides a dialog by setting its visibility state to false. When an activity is present, it then
 * opens the system application-details settings screen for that activity's package, using request
 * code 223.
 */
package app.feature.recipegenerator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsAction(
    val activity: Activity?,
    val dialogVisible: androidx.compose.runtime.MutableState<Boolean>,
    val id: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // The dialog is hidden even when activity is null and nothing is opened.
        dialogVisible.value = false
        val context = activity
        if (context != null) {
            // Open the system settings screen for this app
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivityForResult(settingsIntent, 223)
        }
        return Unit
    }
}
