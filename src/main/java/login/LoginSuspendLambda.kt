package login

import androidx.lifecycle.MutableLiveData
import loginflow.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The log-in view model's coroutine blocks; kind 2 gives the terms screen its first state. */
class LoginSuspendLambda(
    private val viewModel: LoginViewModel,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            2 -> (viewModel.termsState.value as MutableLiveData<Any?>).postValue(viewModel.canConfirmTerms())
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
