package tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import loginflow.SplashViewModel

/** The splash screen's start-up work as a coroutine block; kind 28 loads the start data of the session. */
class SplashStartupTask(
    private val viewModel: SplashViewModel,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        28 -> viewModel.sessionRepository.fetchAppStart().also { viewModel.startupResult = it }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
