package app.discover

import android.content.SharedPreferences
import app.network.ApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.token.PushToken
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody

/**
 * The app's own data: the app settings that the user repository keeps in the user's preferences
 * (under "appSettings"), and the device's push token that the backend is told of.
 */
class AppRepository(
    private val storage: SharedPreferences,
    private val apiService: ApiService
) {
    private val json = Json { ignoreUnknownKeys = true }

    /** The stored app settings, or null before they are first fetched. */
    val appSettings: AppSettings?
        get() = storage.getString(KEY_APP_SETTINGS, null)
            ?.let { json.decodeFromString(AppSettings.serializer(), it) }

    /** The stored app settings, again each time they are stored anew. */
    val dataFlow: Flow<AppSettings?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_APP_SETTINGS) trySend(appSettings)
        }
        storage.registerOnSharedPreferenceChangeListener(listener)
        send(appSettings)
        awaitClose { storage.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** Whether the app settings' countries hold the one with this ISO code. */
    fun isCountrySupported(isoCode: String): Boolean =
        appSettings?.sortedCountries.orEmpty().any { it.iso.equals(isoCode, ignoreCase = true) }

    suspend fun savePushToken(token: String): Result<ResponseBody> =
        apiService.savePushToken(PushToken(token))

    private companion object {
        const val KEY_APP_SETTINGS = "appSettings"
    }
}
