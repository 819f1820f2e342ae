package base

import androidx.core.view.WindowCompat
import app.activity.BaseActivity

/** The base of the profile's screens (impact, referral, payment options): BaseActivity, laid out between the system bars. */
abstract class BaseProfileActivity : BaseActivity() {

    /** Lays the screen's content out between the status and navigation bars. */
    fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
