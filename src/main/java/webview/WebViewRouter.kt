package webview

import android.content.Context
import app.experiment.AppConfig
import events.EventStateHolder

/**
 * The web screens' router, built with the application context and the app's configuration; the store-login and
 * my-store screens hold one.
 */
class WebViewRouter(val context: Context, val appConfig: AppConfig, val events: EventStateHolder = EventStateHolder())
