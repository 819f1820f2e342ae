package app.coroutine.lambda

import android.content.SharedPreferences

/** The app's three preference files, set once when the graph builds the store. */
class PreferenceStore {
    companion object {
        lateinit var currentLoginPrefs: SharedPreferences
        lateinit var userPrefs: SharedPreferences
        lateinit var appDataStorage: SharedPreferences

        /** The log-in's preferences, as the saved cards read them. */
        val currentLoginData: SharedPreferences get() = currentLoginPrefs

        /** The user's preferences, whose keys start with [keyPrefix]. */
        @JvmStatic
        fun preferences(): SharedPreferences = Analytics.getPreferences()

        @JvmStatic
        fun keyPrefix(): String = "${Analytics.currentUserId()}_"

        /**
         * True once the app has asked for the location permission: when the system then gives no
         * rationale, the user turned it down for good, and only the app's settings can grant it.
         */
        @JvmStatic
        fun shouldShowLocationRationale(): Boolean = currentLoginPrefs.getBoolean("locationPermissionRequested", false)

        @JvmStatic
        fun markLocationRequested() = Analytics.onLocationPermissionRequested()
    }
}
