package storelogin.ui.bindings

import collectors.EventCollector
import coroutines.Scope
import emitters.RepositoryEmitter
import flows.SuspendFlow
import states.StateHolder

// StoreLoginSuspendFn's kind that the tree does not start: the store sign-up's onboarding data streamed into the view
// model, over classes that no file declares. Left out of the build (build/excluded.txt): StoreLoginSuspendFn holds
// the kind that the tree starts.
class StoreLoginSuspendFnKinds(val viewModel: StoreSignupViewModel, val caseIndex: Int) {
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
            else -> throw IllegalArgumentException("StoreLoginSuspendFnKinds has no kind $caseIndex")
        }
    }
}
