package loginflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.StartupResponse
import kotlinx.coroutines.CoroutineScope
import repositories.SessionManager

/**
 * The splash screen's state: the session, the deep link the app was opened with, and whether the
 * start data has been loaded (or waited for long enough) so that the app can go on.
 */
class SplashViewModel(val sessionRepository: SessionManager) : ViewModel() {

    /** Set by DeepLinkSubscriber when the app was opened from a link; null otherwise. */
    var deepLink: Any? = null

    /** Posts true once the app may leave the splash screen: the start data came, or the wait ran out. */
    val userLiveData = MutableLiveData<Boolean>()

    /** The start data's answer, once SplashStartupTask has it. */
    var startupResult: Result<StartupResponse>? = null

    val coroutineScope: CoroutineScope
        get() = viewModelScope
}
