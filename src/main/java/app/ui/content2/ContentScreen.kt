package app.ui.content2

import app.account.ActivityContextInjector
import app.activity.BaseActivity

/**
 * The base of a screen whose own injection the activity context injector's kind 7 runs once the context is
 * available: the screen gives its [inject].
 */
abstract class ContentScreen : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 7))
    }

    abstract fun inject()
}
