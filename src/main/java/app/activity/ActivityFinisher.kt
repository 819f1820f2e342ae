package app.activity

import app.feature.activityhooks.ActivityContextListener

/**
 * The base of the screens that inject more than the token manager: the listener's variant 27 calls
 * [inject] once the context is available, and each screen injects its own dependencies.
 */
abstract class ActivityFinisher : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 27))
    }

    fun inject() = injectDependencies()

    abstract fun injectDependencies()
}
