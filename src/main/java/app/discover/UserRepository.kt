package app.discover

import app.optin.OptInContext
import analytics.screens.TrackingKey
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.LocationManager
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.database.orders.BiodataDao
import app.database.orders.BriefOrderDao
import app.database.orders.ImpressionDao
import app.device.DeviceIdProvider
import app.device.DeviceIdResult
import app.device.Version
import app.experiment.AppConfig
import app.experiment.ExperimentManager
import app.network.ApiService
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.requests.DeviceIdRequest
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import network.ApiError
import tracking.EventTrackingManager
import util.UserRepositoryHelper

/**
 * The logged-in user, the user's settings and the app settings: fetched from the backend and kept
 * in the user's preferences, so that they are at hand while the app is offline.
 */
class UserRepository(
    val context: Context,
    val appScope: CoroutineScope,
    val apiService: ApiService,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager,
    val biodataDao: BiodataDao,
    val briefOrderDao: BriefOrderDao,
    val impressionDao: ImpressionDao,
    val tokenManager: TokenManager,
    val appConfig: AppConfig,
    val notificationManager: NotificationManagerCompat,
    private val userKey: String,
    val storage: SharedPreferences,
    val experimentManager: ExperimentManager,
    val deviceIdProvider: DeviceIdProvider,
    val helper: UserRepositoryHelper,
    val preferenceStore: PreferenceStore,
) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private fun <T> read(key: String, serializer: KSerializer<T>, default: T): T =
        storage.getString(key, null)?.let { json.decodeFromString(serializer, it) } ?: default

    private fun <T> write(key: String, serializer: KSerializer<T>, value: T) {
        storage.edit().putString(key, json.encodeToString(serializer, value)).apply()
    }

    /** The stored user; an empty one before the first fetch. */
    fun currentUser(): UserData = read(KEY_USER, UserData.serializer(), UserData())

    fun getUser(): UserData = currentUser()

    fun user(): UserData = currentUser()

    fun userProfile(): UserData = currentUser()

    fun getUserData(): UserData = currentUser()

    fun getUserId(): String? = currentUser().userId

    fun userId(): String? = getUserId()

    /** What the tracking services are told about the user when identifying them: the opt-ins. */
    fun userAttributes(): Map<TrackingKey, Any?> = currentUser().let {
        mapOf(TrackingKey.EMAIL_OPTIN_STATUS to it.wantsNewsletter, TrackingKey.PUSH_OPTIN_STATUS to it.wantsPushNotifications)
    }

    /** The profile avatar's design as JSON text; empty while none was chosen. */
    fun getProfileAvatarDesign(): String = storage.getString(KEY_AVATAR_DESIGN, null).orEmpty()

    fun setProfileAvatarDesign(designJson: String) = storage.edit().putString(KEY_AVATAR_DESIGN, designJson).apply()

    /**
     * The key that the signed-in user's own values (the parcel basket among them) are kept under: the user signed in
     * now, as the feed's basket reads it (the key given at creation predates the log-in).
     */
    fun getUserKey(): String = Analytics.userKey()

    /** The stored user settings; the defaults before the first fetch. */
    fun currentSettings(): UserSettings = read(KEY_USER_SETTINGS, UserSettings.serializer(), UserSettings())

    fun settings(): UserSettings = currentSettings()

    fun getSettings(): UserSettings = currentSettings()

    fun getConfiguration(): UserSettings = currentSettings()

    fun getUserSettings(): UserSettings = currentSettings()

    fun cachedSettings(): UserSettings = currentSettings()

    /** The stored settings, changed one at a time. */
    fun profile() = SettingsEditor()

    inner class SettingsEditor {
        fun setShouldVerifyEmail(value: Boolean) =
            write(KEY_USER_SETTINGS, UserSettings.serializer(), currentSettings().copy(shouldVerifyEmail = value))

        /** The start's popup has been handed to a main screen: another main screen doesn't open it again. */
        fun clearPopup() = write(KEY_USER_SETTINGS, UserSettings.serializer(), currentSettings().copy(popup = null))
    }

    /** The stored app settings; the defaults before the first fetch. */
    fun getAppSettings(): AppSettings = read(KEY_APP_SETTINGS, AppSettings.serializer(), AppSettings())

    /** Fetches the user and keeps it; a failure leaves the stored user as it was. */
    suspend fun refreshUser(): Result<UserData> =
        apiService.getUser().onSuccess { write(KEY_USER, UserData.serializer(), it) }

    /** Fetches the user settings and keeps them; on a failure the stored ones are returned. */
    suspend fun fetchSettings(): UserSettings =
        apiService.getUserSettings().onSuccess { write(KEY_USER_SETTINGS, UserSettings.serializer(), it) }
            .getOrElse { currentSettings() }

    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiService.getAppSettings().onSuccess { write(KEY_APP_SETTINGS, AppSettings.serializer(), it) }

    /** Registers this device among the user's devices, under the id that [deviceIdProvider] reads off the main thread. */
    fun registerDevice() = deviceIdProvider.fetchDeviceIds(Version.V_4, object : DeviceIdCallback {
        override fun invoke(result: DeviceIdResult) {
            appScope.launch { apiService.registerUserDevice(DeviceIdRequest(result.deviceId)) }
        }
    })

    /** Keeps what the app's start data holds: the user, the app settings and the user settings. */
    fun saveStartup(startup: StartupResponse) {
        startup.user?.let {
            write(KEY_USER, UserData.serializer(), it)
            Analytics.setCurrentUser(it.userId)
        }
        startup.appSettings?.let { write(KEY_APP_SETTINGS, AppSettings.serializer(), it) }
        startup.userSettings?.let { write(KEY_USER_SETTINGS, UserSettings.serializer(), it) }
    }

    /** Sends the changed user and keeps what the backend answers. */
    suspend fun updateUser(user: UserData): Result<UserData> =
        apiService.updateUser(user).onSuccess { write(KEY_USER, UserData.serializer(), it) }

    suspend fun updateNewsletter(wantsNewsletter: Boolean): Result<UserData> =
        updateUser(currentUser().copy(wantsNewsletter = wantsNewsletter))

    suspend fun updatePushNotifications(wantsPushNotifications: Boolean): Result<UserData> =
        updateUser(currentUser().copy(wantsPushNotifications = wantsPushNotifications))

    /** The user's answers to the opt-ins, kept on the stored user until [submitOptIn] sends them. */
    fun userSettings() = OptInAnswers()

    inner class OptInAnswers {
        fun wantsNewsletter(): Boolean = currentUser().wantsNewsletter

        fun setWantsNewsletter(value: Boolean) =
            write(KEY_USER, UserData.serializer(), currentUser().copy(wantsNewsletter = value))

        fun setWantsPushNotifications(value: Boolean) =
            write(KEY_USER, UserData.serializer(), currentUser().copy(wantsPushNotifications = value))
    }

    fun userInfo(): UserData = currentUser()

    /** Sends the opt-in answers of the stored user, given on the opt-in screen opened in [context]. */
    suspend fun submitOptIn(context: OptInContext): Result<UserData> = updateUser(currentUser())

    /**
     * Tells the backend that the consent screen [trackingScreenUUID] was answered (an anonymous event: the
     * user may not be logged in yet); a failure is let go: the answer stands on this device.
     */
    suspend fun registerConsent(trackingScreenUUID: String, deviceCountry: String, isLoggedIn: Boolean, isFromDeepLink: Boolean) {
        val properties = mapOf("tracking_screen_uuid" to trackingScreenUUID, "country" to deviceCountry,
            "is_logged_in" to isLoggedIn.toString(), "is_from_deep_link" to isFromDeepLink.toString())
        val event = TrackingEventRequest(CONSENT_EVENT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()), properties)
        apiService.sendAnonymousEvents(ConsentScreenEventRequest(listOf(event)))
    }

    /** Tells the tracking services the user's marketing choice, as a user attribute. */
    fun saveTrackingSettings(allowMarketing: Boolean) {
        eventTrackingManager.setUserAttributes(mapOf(TrackingKey.MARKETING to allowMarketing))
    }

    /** The money that the user's orders saved, in total and by month. */
    suspend fun moneySaved(): Result<MoneySavedResponse> = apiService.getMoneySaved()

    suspend fun co2eSaved(): Result<Co2eSavedResponse> = apiService.getCo2eSaved()

    suspend fun deleteAccount(): Result<Unit> {
        val userId = getUserId() ?: return Result.failure(IllegalStateException("No user is logged in"))
        return apiService.deleteUser(userId, DeleteUserRequest(currentUser().email)).map { }
    }

    /** Has the backend send the user's data to [email], or to the account's address when null; throws on failure. */
    suspend fun exportUserData(email: String?): ApiError {
        val userId = getUserId() ?: throw IllegalStateException("No user is logged in")
        return apiService.exportUserData(userId, ExportUserRequest(email ?: currentUser().email)).map { ApiError() }.getOrThrow()
    }

    /** Deletes the account on the backend; throws on failure. */
    suspend fun requestAccountDeletion(): ApiError = deleteAccount().map { ApiError() }.getOrThrow()

    /** Ends the session on the backend, then forgets the user on this device. */
    suspend fun logout() {
        runCatching { apiService.logout() }
        clearUserData()
    }

    /** Forgets the user, the settings and the user's local orders, impressions and secrets. */
    suspend fun clearUserData() {
        storage.edit().remove(KEY_USER).remove(KEY_USER_SETTINGS).apply()
        briefOrderDao.deleteAll()
        impressionDao.deleteAll()
        biodataDao.deleteAll()
        tokenManager.clearTokens()
    }

    companion object {
        /** Keeps [badge] as the progress badge of the banner's [history], which the banner compares the next time. */
        @JvmStatic
        fun updateProgressBadge(history: app.badges.BadgeHolder, badge: com.app.tgtg.model.remote.badge.Badge) {
            history.progressBadge = badge
            app.coroutine.lambda.Analytics.saveBadgeBannerHistory(
                kotlinx.serialization.json.Json.encodeToString(app.badges.BadgeHolder.serializer(), history))
        }

        private const val KEY_USER = "user"
        private const val KEY_USER_SETTINGS = "userSettings"
        private const val KEY_APP_SETTINGS = "appSettings"
        private const val KEY_AVATAR_DESIGN = "avatarDesign"
        private const val CONSENT_EVENT = "consent_screen_answered"
    }
}
