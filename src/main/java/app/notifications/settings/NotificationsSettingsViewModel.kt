/*
 * Keeps notification settings screen state in an observable holder and exposes it as state. The
 * holder starts with null settings and loading off. At construction the view model launches one
 * background job in viewModelScope. The static setLoading helper republishes the state with only
 * the loading flag changed.
 */
package app.notifications.settings

import coroutines.CoroutineLauncher
import Zi.d0_2
import Zi.t_2
import Zi.v0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charity.CharityRepository
import kotlin.Unit
import lambdas.IndexedSuspendLambda
import user.UserRepository

class NotificationsSettingsViewModel(
    val charityRepository: CharityRepository,
    val userRepository: UserRepository
) : ViewModel() {
    val mutableState: v0_2 = t_2.c(
        NotificationsSettingsState(
            settings = null,
            isLoading = false
        )
    )

    val state = d0_2(mutableState)

    init {
        // Because the job starts in init, it runs once per view model and is cancelled with
        // viewModelScope.
        CoroutineLauncher.launch(viewModelScope, null, null, IndexedSuspendLambda(this, null, 14), 3)
    }

    companion object {
        /** Publishes a copy of the current state with the given loading flag. */
        @JvmStatic
        fun setLoading(viewModel: NotificationsSettingsViewModel, isLoading: Boolean): Unit {
            // Copying the current settings means only the loading flag differs in the new
            // snapshot.
            val settings = (viewModel.state.a.getValue() as NotificationsSettingsState).settings
            viewModel.mutableState.i(null, NotificationsSettingsState(settings, isLoading))
            return Unit
        }
    }
}
