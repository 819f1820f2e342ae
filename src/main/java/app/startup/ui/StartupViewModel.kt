package app.startup.ui

import app.consent.ConsentPresenter
import app.consent.ConsentEvent
import app.consent.ConsentState
import app.consent.ConsentUiState
import app.coroutines.ActionSuspendLambda
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the UI state, starts observing the interactor and passes it the launch flags
 * read from the saved state.
 */
class StartupViewModel(
    val interactor: ConsentPresenter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val uiState = MutableStateFlow(ConsentUiState.INITIAL)

    /** The presenter's state, as the observation below passes it on. */
    val consentState = MutableLiveData<ConsentState>()

    init {
        // The observation starts before the launch event is posted below.
        viewModelScope.launch(block = ActionSuspendLambda(this, null, 2) as suspend CoroutineScope.() -> Unit)

        // A flag that is absent from the saved state is treated as false.
        val isFromAppStart = savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false
        val isLoggedIn = savedStateHandle.get<Boolean>("IS_LOGGED_IN") ?: false
        val isFromDeeplink = savedStateHandle.get<Boolean>("IS_FROM_DEEPLINK") ?: false
        viewModelScope.launch { interactor.events.emit(ConsentEvent(isFromAppStart, isLoggedIn, isFromDeeplink)) }
    }
}
