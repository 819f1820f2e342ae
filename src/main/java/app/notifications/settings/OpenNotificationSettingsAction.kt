/*
 * Sets the captured Boolean state to false, then starts an activity showing this app's system
 * notification settings. Every index takes the same path.
 */
package app.notifications.settings

import androidx.compose.runtime.MutableState as Z_2
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlin.Unit
import kotlin.jvm.functions.Function0

class OpenNotificationSettingsAction(
    val context: Context,
    val state: Z_2<Boolean>,
    val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        else -> {
            state.value = false
            val context = context
            Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // Above API 25 the package goes in the platform extra, and older releases get the
                // app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT > 25) {
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(this)
            }
            Unit
        }
    }
}
