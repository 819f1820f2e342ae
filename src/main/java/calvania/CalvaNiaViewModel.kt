package calvania

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.Coroutines
import flow.Flows
import repository.UserRepository
import startup.StartupBlock

/**
 * Holds the partner store list and the loading flag that the screen collects.
 */
class CalvaNiaViewModel(val userRepository: UserRepository) : ViewModel() {
    val mutableCalvaNia = Flows.mutableStateFlow(emptyList<Any>())
    val calvaNia = mutableCalvaNia
    val mutableLoading = Flows.mutableStateFlow(false)
    val loading = mutableLoading

    init {
        // loading is set to true before the launch, so the first collected value is already true.
        loading.updateState(null, true)
        Coroutines.launch(viewModelScope, null, null, StartupBlock(this, null, 15), 3)
    }
}
