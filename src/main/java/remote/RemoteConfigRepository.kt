package remote

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.network.ApiService

/** The graph's repository of the configuration that the backend sends, kept in its own data store. */
class RemoteConfigRepository(private val apiService: ApiService, private val dataStore: DataStore<Preferences>)
