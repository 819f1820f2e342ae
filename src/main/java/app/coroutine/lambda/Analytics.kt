package app.coroutine.lambda

import android.content.SharedPreferences

/** What the app keeps about the user signed in on this device: who it is, and values stored per user. */
object Analytics {
    private const val CURRENT_USER_ID = "currentUserId"

    /** The signed-in user's id, or null when nobody is signed in. */
    @JvmStatic
    fun currentUserId(): String? = PreferenceStore.currentLoginPrefs.getString(CURRENT_USER_ID, null)

    /** The preferences file whose keys start with the user's id. */
    @JvmStatic
    fun getPreferences(): SharedPreferences = PreferenceStore.userPrefs

    /** Keeps whether the user reads items' descriptions translated: a TranslationState name. */
    @JvmStatic
    fun saveTranslationStatus(status: String) {
        getPreferences().edit().putString("${currentUserId()}_translationStatus", status).apply()
    }
}
