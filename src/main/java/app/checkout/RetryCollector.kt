package app.checkout

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation

/**
 * The edits that screens make to their "has been seen" data store (DataStore.edit's transform), chosen by [kind].
 * Kind 5: the favourites' add-to-favourites button was clicked, so it stays hidden from then on
 * ([ADD_TO_FAVORITES_SEEN_KEY], which the favourites screen reads before it shows the button).
 */
class RetryCollector(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            5 -> preferences[ADD_TO_FAVORITES_SEEN_KEY] = true
            else -> throw IllegalArgumentException("RetryCollector has no kind $kind")
        }
    }

    companion object {
        @JvmField val ADD_TO_FAVORITES_SEEN_KEY = booleanPreferencesKey("add_to_favorites_button_seen")
    }
}
