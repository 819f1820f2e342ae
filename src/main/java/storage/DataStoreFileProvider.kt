package storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * The file of one of the graph's preferences data stores, by its index: 0 the app's local state,
 * 1 the user's settings, 2 the tracking settings, 3 the backend's remote configuration, 4 the tokens.
 */
class DataStoreFileProvider(private val context: Context, private val index: Int) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(NAMES[index])

    private companion object {
        val NAMES = arrayOf("local_data", "user_settings", "tracking_settings", "remote_config", "tokens")
    }
}
