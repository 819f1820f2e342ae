package corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * What a preferences data store holds after its file turned out unreadable: nothing, so the app
 * starts that store afresh. The graph gives each store its own kind (18 to 22); all start empty.
 */
class CorruptionFallback(private val kind: Int) : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences = emptyPreferences()
}
