package lambdas

import app.bucketlist.viewmodel.FillerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A view model's long-running work, chosen by [kind]; 26, the bucket list's: its handler runs the interactor's
 * events while the interactor's state is carried into the screen's state.
 */
class SharedSuspendLambda(private val owner: Any, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                val viewModel = owner as FillerViewModel
                scope.launch { viewModel.handler.run() }
                viewModel.interactor.state.collect { viewModel.mutableUiState.value = it }
            }
            else -> throw IllegalArgumentException("SharedSuspendLambda has no kind $kind")
        }
    }
}
