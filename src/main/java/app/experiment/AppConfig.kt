package app.experiment

import android.content.Context
import app.coroutine.lambda.PreferenceStore
import com.app.tgtg.R

/** The app's settings: which backend it talks to. */
class AppConfig(val context: Context, val preferenceStore: PreferenceStore) {

    init {
        instance = this
    }

    /** The backend's base URL: the setting api_base_url, ending in a slash. */
    val baseUrl: String
        get() = context.getString(R.string.api_base_url)

    companion object {
        lateinit var instance: AppConfig
    }
}
