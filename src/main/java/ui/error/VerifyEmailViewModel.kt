package ui.error

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.discover.AuthRepository
import app.login.compose.NextState
import app.login.compose.OblaRelEnterEmailState
import app.ui.compose4.VerifyEmailScreen
import com.app.tgtg.R
import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repositories.SessionManager
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The charity log-in's code check (the route VerifyEmailScreen: the e-mail and the log-in's polling id): the code
 * that the backend mailed logs the charity in, and once its session is loaded the screen is told it is done.
 */
class VerifyEmailViewModel(
    val authRepository: AuthRepository,
    val sessionManager: SessionManager,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val route = savedStateHandle.toRoute<VerifyEmailScreen>()

    /** The error to show (a string id) and whether a code is being checked. */
    val uiState = MutableStateFlow(OblaRelEnterEmailState())

    val events = MutableSharedFlow<NextState>()

    fun submitCode(code: String) {
        uiState.value = OblaRelEnterEmailState(isLoading = true)
        viewModelScope.launch {
            val login = authRepository.loginByPin(AuthByRequestPinRequest("ANDROID", route.email, code.trim(), route.pollingId))
            if (login.isSuccess && sessionManager.fetchAppStart().isSuccess) {
                events.emit(NextState(AuthEmailState.Authenticated))
            } else {
                eventTrackingManager.trackEvent(TrackingEvent.CHARITY_LOGIN_ERROR)
                uiState.value = OblaRelEnterEmailState(
                    if (login.isFailure) R.string.email_code_wrong else R.string.login_charity_enter_email_error_generic
                )
            }
        }
    }
}
