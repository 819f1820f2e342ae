package storelogin.ui.bindings

import collectors.EventCollector
import com.app.tgtg.model.remote.UserSettings
import coroutines.Scope
import emitters.RepositoryEmitter
import util.once.OneShotValue
import flows.SuspendFlow
import states.StateHolder

/**
 * Case 0 streams onboarding data into the view model; other indexes load the store URL once.
 */
class StoreLoginSuspendFn(val viewModel: StoreSignupViewModel, val caseIndex: Int) {
    suspend fun run(coroutineScope: Scope) {
        when (caseIndex) {
            0 -> {
                val onboardingRepository = viewModel.onboardingRepository
                val flow = SuspendFlow(
                    RepositoryEmitter(
                        onboardingRepository,
                        null,
                    ),
                )
                val state = StateHolder.instance
                val collectorIndex = 17
                val target = viewModel
                // Runs until the flow completes, suspending the caller for that time.
                flow.collect(EventCollector(collectorIndex, state, target))
            }
            else -> {
                // Suspends for a fresh fetch instead of reading cached settings.
                val settings: UserSettings = viewModel.userRepository.fetchSettings()
                // Emitted as a one-shot event so observers act on the URL once.
                viewModel.urlEvents.i(OneShotValue(settings.myStoreUrl))
            }
        }
    }
}
