package app.login.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

class EnterEmailViewModel(
    val authRepository: AuthRepository,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /**
     * Starts with no error and not loading. The screen reads it through the read-only uiStateFlow.
     */
    val uiState = MutableStateFlow(
        OblaRelEnterEmailState()
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * No replay or buffer: emit waits for active collectors, and an event sent while nothing
     * collects is lost.
     */
    val events = MutableSharedFlow<NextState>()
    val eventFlow = events.asSharedFlow()

    /**
     * Sends the e-mail for the charity log-in, loading until the answer tells the screen where to go next; the
     * screen is ready again for when the user comes back to it.
     */
    fun submitEmail(email: String) {
        uiState.value = OblaRelEnterEmailState(isLoading = true)
        viewModelScope.launch {
            AuthenticateEmailSuspendLambda(this@EnterEmailViewModel, email)(this)
            if (uiState.value.isLoading) uiState.value = OblaRelEnterEmailState()
        }
    }
}
