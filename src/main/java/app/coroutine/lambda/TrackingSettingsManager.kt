package app.coroutine.lambda

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The user's tracking consent, kept in its data store under the keys that the store's migration
 * from the user preferences names.
 */
class TrackingSettingsManager {
    lateinit var settingsDataStore: DataStore<Preferences>

    /** Whether the user has answered the consent dialog. */
    suspend fun isTrackingSettingsSaved(): Boolean = settingsDataStore.data.first()[SETTINGS_SAVED] ?: false

    /** Whether the user allows marketing data to be collected. */
    fun isTrackingAllowed(): Boolean = runBlocking { settingsDataStore.data.first()[ALLOW_MARKETING] ?: false }

    fun isTrackingEnabled(): Boolean = isTrackingAllowed()

    /** The user's stored choice: whether marketing data may be collected. */
    fun currentSettings(): Boolean = isTrackingAllowed()

    /** Keeps the user's answer: whether marketing data may be collected, and that the user has answered. */
    suspend fun setTrackingAllowed(allowed: Boolean) {
        settingsDataStore.edit {
            it[ALLOW_MARKETING] = allowed
            it[SETTINGS_SAVED] = true
        }
    }

    companion object {
        private val ALLOW_MARKETING = booleanPreferencesKey("allowMarketingDataCollection")
        private val SETTINGS_SAVED = booleanPreferencesKey("isTrackingSettingsSaved")
    }
}
