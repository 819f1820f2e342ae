package app.itemfeed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Suspend blocks that read and set the feed's "has been seen" flag in the repository's data store.
class HasBeenSeenLambda(private val repository: ItemFeedRepository) {
    /**
     * A key that was never written reads as null, so a fresh store reports false.
     */
    suspend fun hasBeenSeen(): Boolean =
        repository.hasBeenSeenDataStore.data
            .map { it[hasBeenSeenKey] }
            .first() ?: false


    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    suspend fun runBlock() {
        repository.hasBeenSeenDataStore.edit { it[hasBeenSeenKey] = true }
    }

    private companion object {
        val hasBeenSeenKey = booleanPreferencesKey("has_been_seen")
    }

}
