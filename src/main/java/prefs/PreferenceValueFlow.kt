package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One stored value of the charity home, read from the has-been-seen preferences as they change, by kind: 24 whether
 * the home was seen, 25 whether the link notice was seen, 26 whether the stores notice was seen (null until
 * PreferenceUpdate 18, 19 or 20 sets it), 27 the reminder frequency chosen (a name of ReminderFrequency).
 */
class PreferenceValueFlow(data: Flow<Preferences>, kind: Int) : Flow<Any?> by data.map({ it[key(kind)] }) {

    companion object {
        val HOME_SEEN = booleanPreferencesKey("charity_home_seen")
        val LINK_NOTICE_SEEN = booleanPreferencesKey("charity_link_notice_seen")
        val STORES_NOTICE_SEEN = booleanPreferencesKey("charity_stores_notice_seen")
        val REMINDER_FREQUENCY = stringPreferencesKey("charity_reminder_frequency")

        fun key(kind: Int): Preferences.Key<*> = when (kind) {
            24 -> HOME_SEEN
            25 -> LINK_NOTICE_SEEN
            26 -> STORES_NOTICE_SEEN
            27 -> REMINDER_FREQUENCY
            else -> throw IllegalArgumentException("PreferenceValueFlow has no kind $kind")
        }
    }
}
