package app.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AppRepository
import app.flow.StateStrategy
import kotlinx.coroutines.flow.stateIn

class AppViewModel(val appRepository: AppRepository) : ViewModel() {
    /**
     * Holds null until the repository flow first emits, and is shared within viewModelScope.
     */
    val state =
        appRepository.dataFlow.stateIn(viewModelScope, StateStrategy(), null)
}
