package config

import android.content.Context
import android.os.Build

/** The User-Agent that the app gives the backend: the app, its version and the device. */
object UserAgentProvider {
    @JvmStatic
    fun getUserAgent(context: Context): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return "${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
