/*
 * Holds the state and one-off events of a charity country sign-up screen. The mutable state and
 * eventFlow are public so that EmailSignupCoroutine can write them, while screens read the
 * read-only stateFlow and events. State starts with isLoading true. signUp turns loading on before
 * launching the sign-up in viewModelScope, so the job is cancelled together with the ViewModel.
 */
package app.ui.content

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AppRepository
import app.discover.AuthRepository
import repositories.SessionManager as SyncWorker
import app.coroutine.lambda.SuspendLambdaAdapter
import com.app.tgtg.feature.logincharity.ui.model.Country
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OblaRelViewModel(
    val authRepository: AuthRepository,
    val appRepository: AppRepository,
    val appStartRepository: SyncWorker,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val state: MutableStateFlow<OblaRelCountryState> =
        MutableStateFlow(OblaRelCountryState(isLoading = true))
    val stateFlow: StateFlow<OblaRelCountryState> = state.asStateFlow()
    /**
     * With no replay and no buffer, emit suspends until every collector has taken the event, and
     * an event emitted while nothing collects is dropped.
     */
    val eventFlow: MutableSharedFlow<Any> =
        MutableSharedFlow()
    val events: SharedFlow<Any> = eventFlow.asSharedFlow()

    var cachedCountries = emptyList<Country>()

    init {
        viewModelScope.launch {
            // The countries that a charity can sign up in, from the app settings.
            SuspendLambdaAdapter(this@OblaRelViewModel, null, 8).invoke(this)
        }
    }

    /** Signs the charity up with the route's e-mail in the chosen country, loading until the answer. */
    fun signUp(country: Country) {
        // Loading is set before the launch so the screen shows it at once, and the coroutine
        // clears it once an answer arrives.
        state.value = state.value.copy(isLoading = true)
        viewModelScope.launch { EmailSignupCoroutine(this@OblaRelViewModel, country)() }
    }
}
