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
    }
}
