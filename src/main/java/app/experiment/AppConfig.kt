package app.experiment

import android.content.Context
import app.coroutine.lambda.PreferenceStore
import app.serverselector.ServerRepository

/** The app's settings: which backend it talks to. */
class AppConfig(val context: Context, val preferenceStore: PreferenceStore) {

    init {
        instance = this
    }

    /** The backend's base URL, ending in a slash: the one the hidden switch chose, else the setting api_base_url. */
    val baseUrl: String
        get() = ServerRepository.baseUrl(context)

    /** The language that the app shows, as a language tag: the first of the device's locales. */
    fun appLanguage(): String = context.resources.configuration.locales[0].toLanguageTag()

    companion object {
        lateinit var instance: AppConfig
    }
}
