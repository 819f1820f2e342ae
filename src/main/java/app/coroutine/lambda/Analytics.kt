package app.coroutine.lambda

import android.content.SharedPreferences
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import kotlinx.serialization.json.Json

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

    /** Keeps the favourites widget's last answer for the user, to show offline; null forgets it. */
    @JvmStatic
    fun saveFavouriteResponse(response: FavouriteWidgetResponse?) {
        val key = "${currentUserId()}_favouriteWidgetResponse"
        getPreferences().edit().apply {
            if (response == null) remove(key)
            else putString(key, Json.encodeToString(FavouriteWidgetResponse.serializer(), response))
        }.apply()
    }

    /** Keeps the page that a link opened the app with, for the user to land on after logging in. */
    @JvmStatic
    fun trackPage(page: String) {
        getPreferences().edit().putString("pendingPage", page).apply()
    }

    @JvmStatic
    fun getCachedFavouriteResponse(): FavouriteWidgetResponse? =
        getPreferences().getString("${currentUserId()}_favouriteWidgetResponse", null)
            ?.let { Json { ignoreUnknownKeys = true }.decodeFromString(FavouriteWidgetResponse.serializer(), it) }
}
