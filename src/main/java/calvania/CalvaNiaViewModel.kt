/*
 * Exposes partner stores and a loading flag as state flows, and sets loading to true on creation
 * before launching a startup block in viewModelScope.
 */
package calvania

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import startup.StartupBlock

class CalvaNiaViewModel(val userRepository: UserRepository) : ViewModel() {
    val mutableCalvaNia = MutableStateFlow(emptyList<CharityHomePartnerStore>())
    val calvaNia = mutableCalvaNia
    val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading

    init {
        // This is set before the launch, so the flag is already true when construction returns.
        loading.value = true
        viewModelScope.launch(block = StartupBlock(this, null, 15))
    }
}
