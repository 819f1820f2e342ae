package startup

import calvania.CalvaNiaViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Suspend blocks that a view model starts, by kind: 15 loads the charity's partner stores, those of the user fetched again. */
class StartupBlock(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val viewModel = receiver as CalvaNiaViewModel
                viewModel.userRepository.refreshUser().onSuccess {
                    viewModel.mutableCalvaNia.value = it.charityUserDetails?.charityStores.orEmpty()
                }
                viewModel.mutableLoading.value = false
            }
            else -> throw IllegalArgumentException("StartupBlock has no kind $kind")
        }
    }
}
