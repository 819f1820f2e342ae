/*
 * Suspend work for StoreSignupViewModel by caseIndex: 0 throws IllegalArgumentException, and any
 * other index fetches user settings and posts their myStoreUrl once, wrapped in OneShotValue, to
 * viewModel.result; a failing fetch leaves result untouched.
 */
package storelogin.ui.bindings

import com.app.tgtg.model.remote.UserSettings
import kotlinx.coroutines.CoroutineScope as Scope
import util.once.OneShotValue

class StoreLoginSuspendFn(val viewModel: StoreSignupViewModel, val caseIndex: Int) {
    suspend fun run(coroutineScope: Scope) {
        when (caseIndex) {
            0 -> throw IllegalArgumentException("StoreLoginSuspendFn kind 0 stands in StoreLoginSuspendFnKinds")
            else -> {
                val settings: UserSettings = viewModel.userRepository.fetchSettings()
                viewModel.result.value = OneShotValue(settings.myStoreUrl)
            }
        }
    }
}
