package config

import app.coroutines.DispatcherProvider

/** The graph's holder of what item translation runs on. */
class TranslateAppComponent {
    lateinit var dispatcherProvider: DispatcherProvider
}
