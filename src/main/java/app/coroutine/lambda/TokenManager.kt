package app.coroutine.lambda

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Holds the session's access and refresh tokens in their data store, under the keys that the
 * store's migration from the old preferences file names.
 */
class TokenManager(private val dataStore: DataStore<Preferences>) {

    /** Set by the resumed activity: it runs when the session ends because the tokens could not be refreshed. */
    var onLogout: (() -> Unit)? = null

    val accessToken: String?
        get() = read()[ACCESS_TOKEN]

    val refreshToken: String?
        get() = read()[REFRESH_TOKEN]

    fun hasTokens(): Boolean = refreshToken != null

    /** True when there is no access token or its lifetime has run out. */
    fun isAccessTokenExpired(): Boolean {
        val prefs = read()
        val expiresAt = prefs[EXPIRES_AT] ?: return true
        return prefs[ACCESS_TOKEN] == null || System.currentTimeMillis() >= expiresAt
    }

    fun saveTokens(accessToken: String, refreshToken: String, accessTokenTtlSeconds: Long) {
        runBlocking {
            dataStore.edit {
                it[ACCESS_TOKEN] = accessToken
                it[REFRESH_TOKEN] = refreshToken
                it[EXPIRES_AT] = System.currentTimeMillis() + accessTokenTtlSeconds * 1000
            }
        }
    }

    fun clearTokens() {
        runBlocking { dataStore.edit { it.clear() } }
    }

    /** Ends the session: the tokens are dropped and the logout handler, if one is set, is told. */
    fun logout() {
        clearTokens()
        onLogout?.invoke()
    }

    private fun read(): Preferences = runBlocking { dataStore.data.first() }

    companion object {
        private val ACCESS_TOKEN = stringPreferencesKey("accessToken")
        private val REFRESH_TOKEN = stringPreferencesKey("refreshToken")
        private val EXPIRES_AT = longPreferencesKey("accessTokenExpiresAtUtc")
    }
}
