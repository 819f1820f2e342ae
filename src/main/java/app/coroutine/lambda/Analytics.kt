package app.coroutine.lambda

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationManagerCompat
import app.experiment.AppConfig
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import kotlinx.serialization.json.Json

/** What the app keeps about the user signed in on this device: who it is, and values stored per user. */
object Analytics {
    private const val CURRENT_USER_ID = "currentUserId"
    private const val LOCATION_PERMISSION_REQUESTED = "locationPermissionRequested"

    /** The signed-in user's id, or null when nobody is signed in. */
    @JvmStatic
    fun currentUserId(): String? = PreferenceStore.currentLoginPrefs.getString(CURRENT_USER_ID, null)

    /** Keeps who is signed in on this device; null when nobody is. */
    @JvmStatic
    fun setCurrentUser(userId: String?) {
        PreferenceStore.currentLoginPrefs.edit().putString(CURRENT_USER_ID, userId).apply()
    }

    /** Keeps that the app has asked for the location permission on this device. */
    @JvmStatic
    fun onLocationPermissionRequested() {
        PreferenceStore.currentLoginPrefs.edit().putBoolean(LOCATION_PERMISSION_REQUESTED, true).apply()
    }

    /** True once the app has asked for the location permission on this device. */
    @JvmStatic
    fun locationPermissionRequested(): Boolean = PreferenceStore.currentLoginPrefs.getBoolean(LOCATION_PERMISSION_REQUESTED, false)

    /** The preferences file whose keys start with the user's id. */
    @JvmStatic
    /** The current user's id, as the saved cards' keys read it. */
    fun userId(): String? = currentUserId()

    /** The saved cards' identifiers that the device keeps, comma-joined under the user's keys: with and without biometrics. */
    fun cardsWithBio(): MutableList<String> = cardList(getPreferences(), "${userId()}_storeCardWithBio")

    fun cardsNoBio(): MutableList<String> = cardList(getPreferences(), "${userId()}_storeCardNoBio")

    /** The cards of the current log-in, kept in the log-in's preferences. */
    fun currentCards(): MutableList<String> = cardList(PreferenceStore.currentLoginData, "${userId()}_storeCurrentCardWithBio")

    private fun cardList(prefs: SharedPreferences, key: String): MutableList<String> =
        prefs.getString(key, null).orEmpty().split(",").filter { it.isNotEmpty() }.toMutableList()

    fun getPreferences(): SharedPreferences = PreferenceStore.userPrefs

    /** The badge banner's history (app.badges.BadgeHolder as JSON), per user. */
    fun saveBadgeBannerHistory(history: String) {
        getPreferences().edit().putString("${currentUserId()}_badgeBannerHistory", history).apply()
    }

    /** Whether the profile showed the new voucher's tooltip, per user. */
    fun setVoucherTooltipShown(shown: Boolean) {
        getPreferences().edit().putBoolean("${currentUserId()}_voucherTooltipShown", shown).apply()
    }
    /** The start of the keys that the current user's values are kept under. */
    @JvmStatic
    fun getKeyPrefix(): String = "${currentUserId()}_"

    /** The search radius in km that the user chose in the location picker; 0.0 while none is chosen. */
    @JvmStatic
    fun getSavedDistance(): Double = getPreferences().getFloat(getKeyPrefix() + "distance", 0f).toDouble()

    /** Keeps the place and the search radius that the user chose in the location picker (the place null: their own position). */
    @JvmStatic
    fun saveChosenLocation(latitude: Double?, longitude: Double?, distanceKm: Double) {
        getPreferences().edit().putFloat(getKeyPrefix() + "distance", distanceKm.toFloat())
            .putString(getKeyPrefix() + "chosenLocation", if (latitude == null || longitude == null) null else "$latitude,$longitude")
            .apply()
    }

    /** The place that the user chose in the location picker, as latitude and longitude; null while they use their own position. */
    @JvmStatic
    fun getChosenLocation(): Pair<Double, Double>? = getPreferences().getString(getKeyPrefix() + "chosenLocation", null)
        ?.split(",")?.let { it[0].toDouble() to it[1].toDouble() }

    @JvmStatic
    fun sharedPreferences(): SharedPreferences = getPreferences()

    /** The key that the user's own values are kept under: the user's id. */
    @JvmStatic
    fun userKey(): String = currentUserId().toString()

    /** The session of the user signed in on this device. */
    @JvmStatic
    fun session(): Session = Session(currentUserId())

    class Session(val userId: String?) {
        /** True while a user is signed in. */
        val isValid: Boolean get() = userId != null
    }

    /** How often the recipe generator's promotion card was shown to the user. */
    @JvmStatic
    fun recipeGeneratorPromoShownCount(): Int =
        getPreferences().getInt("${currentUserId()}_recipeGeneratorPromoShownCount", 0)

    /** Keeps whether the user reads items' descriptions translated: a TranslationState name. */
    @JvmStatic
    fun saveTranslationStatus(status: String) {
        getPreferences().edit().putString("${currentUserId()}_translationStatus", status).apply()
    }

    /** The TranslationState name that saveTranslationStatus kept for the user, or null. */
    @JvmStatic
    fun getLanguageOverride(): String? = getPreferences().getString("${currentUserId()}_translationStatus", null)

    /** Keeps the favourites widget's last answer for the user, to show offline; null forgets it. */
    @JvmStatic
    fun saveFavouriteResponse(response: FavouriteWidgetResponse?) {
        val key = "${currentUserId()}_favouriteWidgetResponse"
        getPreferences().edit().apply {
            if (response == null) remove(key)
            else putString(key, Json.encodeToString(FavouriteWidgetResponse.serializer(), response))
        }.apply()
    }

    /** True when no user is signed in on this device. */
    @JvmStatic
    fun isNotLoggedIn(): Boolean = currentUserId() == null

    /** Marks the widget's kept answer as out of date, or no longer so. */
    @JvmStatic
    fun setFavouriteDirty(dirty: Boolean) {
        getPreferences().edit().putBoolean("${currentUserId()}_favouriteWidgetDirty", dirty).apply()
    }

    /** True when the widget's kept answer is there and was marked out of date. */
    @JvmStatic
    fun hasCachedFavourites(): Boolean =
        getPreferences().contains("${currentUserId()}_favouriteWidgetResponse") &&
            getPreferences().getBoolean("${currentUserId()}_favouriteWidgetDirty", false)

    /** Keeps the page that a link opened the app with, for the user to land on after logging in. */
    @JvmStatic
    fun trackPage(page: String) {
        getPreferences().edit().putString("pendingPage", page).apply()
    }

    @JvmStatic
    fun getCachedFavouriteResponse(): FavouriteWidgetResponse? =
        getPreferences().getString("${currentUserId()}_favouriteWidgetResponse", null)
            ?.let { Json { ignoreUnknownKeys = true }.decodeFromString(FavouriteWidgetResponse.serializer(), it) }

    /** Keeps whether a user is logged in on this device. */
    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) {
        PreferenceStore.currentLoginPrefs.edit().putBoolean("isLoggedIn", loggedIn).apply()
    }

    /** True while the app shows the store owner's side (My Store) in place of the consumer's. */
    @JvmStatic
    fun isMyStoreMode(): Boolean = getPreferences().getBoolean("${currentUserId()}_myStoreMode", false)

    @JvmStatic
    fun setMyStoreMode(myStoreMode: Boolean) {
        getPreferences().edit().putBoolean("${currentUserId()}_myStoreMode", myStoreMode).apply()
    }

    /** The account's tier that the account screen starts from: true for a store owner in My Store mode. */
    @JvmStatic
    fun getTierState(): Boolean = isMyStoreMode()

    /** Whether the user turned down the notification permission that the post-purchase reminder asked for. */
    @JvmStatic
    fun hasDeclinedNotifications(): Boolean = getPreferences().getBoolean("${currentUserId()}_declinedNotifications", false)

    @JvmStatic
    fun setDeclinedNotifications() {
        getPreferences().edit().putBoolean("${currentUserId()}_declinedNotifications", true).apply()
    }

    /** Whether the user turned down exact alarms for the post-purchase reminder. */
    @JvmStatic
    fun hasDeclinedExactAlarms(): Boolean = getPreferences().getBoolean("${currentUserId()}_declinedExactAlarms", false)

    /** The user's preferences, whose keys start with [preferenceKeyPrefix]. */
    @JvmStatic
    fun preferences(): SharedPreferences = getPreferences()

    @JvmStatic
    fun preferenceKeyPrefix(): String = "${currentUserId()}_"

    /** What the app keeps about the user's impact on this device. */
    class UserStats(var magicBagCount: Int)

    /** The user's statistics, under the names that the post-purchase success screen reads and writes them by. */
    @JvmStatic
    fun getUserImpact(): UserStats = getAnalytics()

    @JvmStatic
    fun setUserImpact(stats: UserStats) = saveMagicBagCount(stats.magicBagCount)

    /** Whether the push opt-in's prompt was shown (markPushPromptShown). */
    @JvmStatic
    fun hasSeenNotificationPrompt(): Boolean = getPreferences().getBoolean("${currentUserId()}_pushPromptShown", false)

    /** Whether the user was asked for the notification permission and turned it down (setDeclinedNotifications). */
    @JvmStatic
    fun hasSeenPermissionPrompt(): Boolean = hasDeclinedNotifications()

    /** The user's statistics as the order list last counted them (the Surprise Bags of the months it loaded). */
    @JvmStatic
    fun getAnalytics(): UserStats = UserStats(getPreferences().getInt("${currentUserId()}_magicBagCount", 0))

    @JvmStatic
    fun saveMagicBagCount(count: Int) {
        getPreferences().edit().putInt("${currentUserId()}_magicBagCount", count).apply()
    }

    /** Whether this app may post notifications: the system's switch for it, and on Android 13 and later its permission. */
    @JvmStatic
    fun hasNotificationPermission(): Boolean {
        val context = AppConfig.instance.context
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    }

    /** The push opt-in's prompt was shown. */
    @JvmStatic
    fun markPushPromptShown() {
        getPreferences().edit().putBoolean("${currentUserId()}_pushPromptShown", true).apply()
    }

    /** When the user answered the newsletter opt-in, and the push one. */
    @JvmStatic
    fun setNewsletterAnsweredAt(time: Long) {
        getPreferences().edit().putLong("${currentUserId()}_newsletterAnsweredAt", time).apply()
    }

    @JvmStatic
    fun setPushAnsweredAt(time: Long) {
        getPreferences().edit().putLong("${currentUserId()}_pushAnsweredAt", time).apply()
    }

    /** The id and the value that the main screen's loyalty card keeps per user (its close and its tap reset them: -1, none). */
    @JvmStatic
    fun saveId(id: Long) {
        getPreferences().edit().putLong("${currentUserId()}_savedId", id).apply()
    }

    @JvmStatic
    fun saveValue(value: String?) {
        getPreferences().edit().putString("${currentUserId()}_savedValue", value).apply()
    }

    /** Whether analytics are on (the store login's intro turns it over). */
    fun isEnabled(): Boolean = getPreferences().getBoolean("${currentUserId()}_analyticsEnabled", true)

    fun setEnabled(enabled: Boolean) {
        getPreferences().edit().putBoolean("${currentUserId()}_analyticsEnabled", enabled).apply()
    }
}
