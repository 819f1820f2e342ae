package co2emodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

/** The CO2e that the user's orders saved: loading, the answer or the error of its one fetch. */
class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val tracking: EventTrackingManager,
) : ViewModel() {
    val loadingFlow = MutableStateFlow(false)
    val errorFlow = MutableStateFlow<GenericErrors?>(null)
    val co2eSavedFlow = MutableStateFlow<Co2eSavedResponse?>(null)

    fun fetchCo2eSaved() {
        viewModelScope.launch {
            loadingFlow.value = true
            userRepository.co2eSaved()
                .onSuccess { co2eSavedFlow.value = it }
                .onFailure { errorFlow.value = if (it is UnknownHostException) GenericErrors.Offline else GenericErrors.Generic }
            loadingFlow.value = false
        }
    }
}
