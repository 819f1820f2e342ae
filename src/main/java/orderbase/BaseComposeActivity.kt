package orderbase

import androidx.core.view.WindowCompat
import app.activity.BaseActivity

/**
 * The base of the order screens drawn with Compose (the charity order): BaseActivity, laid out between the system
 * bars; each screen gives its own injection ([inject]), which the activity context listener calls.
 */
abstract class BaseComposeActivity : BaseActivity() {

    abstract fun inject()

    /** Lays the screen's content out between the status and navigation bars. */
    fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
