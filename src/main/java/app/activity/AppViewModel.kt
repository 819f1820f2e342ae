/*
 * Turns the repository's data flow into a StateFlow that is null until the first value and is
 * shared only while collected.
 */
package app.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AppRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class AppViewModel(val appRepository: AppRepository) : ViewModel() {
    val state =
        appRepository.dataFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
