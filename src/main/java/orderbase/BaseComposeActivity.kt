package orderbase

import androidx.core.view.WindowCompat
import app.activity.BaseActivity
import app.ui.itemcard.OrderViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * The base of the order screens drawn with Compose (the charity order): BaseActivity, laid out between the system
 * bars, with its order view model; each screen gives its own injection ([inject]), which the activity context
 * listeners call.
 */
abstract class BaseComposeActivity : BaseActivity() {

    abstract val viewModelInstance: OrderViewModel

    /** Play's in-app update service, asked on resume whether an update of the app is available. */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    abstract fun inject()

    override fun injectTokenManager() = inject()

    /** Whether the order is being collected: its collection counter runs. */
    fun isCollecting(): Boolean = viewModelInstance.collectionCounter.isRunning.value

    /** Lays the screen's content out between the status and navigation bars. */
    fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
