package app.discover

import android.content.SharedPreferences
import app.email.EmailChangeListener
import app.email.EmailStatusSource
import app.network.ApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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

    /** Fetches the app settings, or null when that fails (UserRepository keeps what it fetches). */
    suspend fun fetchSettings(): AppSettings? = apiService.getAppSettings().getOrNull()

    suspend fun savePushToken(token: String): Result<ResponseBody> =
        apiService.savePushToken(PushToken(token))

    /** The user's e-mail status as last fetched, with the screen that asked for it. */
    val emailStatus = MutableStateFlow<Pair<EmailStatusSource, EmailStatusResponse>?>(null)

    /** Fetches the user's e-mail status for [source]'s screen and publishes it on [emailStatus]. */
    suspend fun sendEmailSource(source: EmailStatusSource) {
        apiService.getEmailStatus().onSuccess { emailStatus.value = source to it }
    }

    /** Asks the backend to change the user's e-mail to [newEmail] and tells [callback] how that went. */
    suspend fun updateEmailRequest(newEmail: String, callback: EmailChangeListener?) {
        val result = apiService.requestEmailChange(EmailChangeRequest(newEmail))
        callback?.onEmailChangeRequested(result)
    }

    private companion object {
        const val KEY_APP_SETTINGS = "appSettings"
    }
}
