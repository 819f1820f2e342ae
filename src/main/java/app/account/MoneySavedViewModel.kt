/*
 * Holds a screen's loading, error and money-saved state as mutable flows, each with a read-only
 * StateFlow view. fetchMoneySaved starts a MoneySavedLoader, which writes its results back into
 * these flows.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MoneySavedViewModel(
    val userRepository: UserRepository,
    val tracking: EventTrackingManager,
) : ViewModel() {
    /**
     * The mutable flows are public so that MoneySavedLoader can write to them; observers should
     * collect the StateFlow views instead.
     */
    val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()
    val errorFlow = MutableStateFlow<GenericErrors?>(null)
    val errorState: StateFlow<GenericErrors?> = errorFlow.asStateFlow()

    val moneySavedFlow = MutableStateFlow<MoneySavedResponse?>(null)
    val moneySavedState: StateFlow<MoneySavedResponse?> = moneySavedFlow.asStateFlow()

    /** Loads the money saved from the backend into the flows above. */
    fun fetchMoneySaved() {
        // The coroutine is bound to viewModelScope, so it is cancelled when the view model is
        // cleared; each call starts a new loader.
        viewModelScope.launch { MoneySavedLoader(this@MoneySavedViewModel).load() }
    }
}
