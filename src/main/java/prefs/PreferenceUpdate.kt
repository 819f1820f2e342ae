package prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * An edit of the has-been-seen preferences (the transform that DataStore.edit runs), by kind: 18, 19 and 20 mark
 * the charity home, its link notice and its stores notice as seen (the keys that PreferenceValueFlow 24, 25 and 26
 * read). The arity and continuation of the compiled form are not used.
 */
class PreferenceUpdate(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        val key = when (kind) {
            18 -> PreferenceValueFlow.HOME_SEEN
            19 -> PreferenceValueFlow.LINK_NOTICE_SEEN
            20 -> PreferenceValueFlow.STORES_NOTICE_SEEN
            else -> throw IllegalArgumentException("PreferenceUpdate has no kind $kind")
        }
        preferences[key] = true
    }
}
