/*
 * Fetches the money-saved figure through the view model's repository and writes the outcome into
 * that view model's flows, raising the loading flag first and clearing it on both success and
 * failure.
 */
package app.account

import com.app.tgtg.model.local.GenericErrors
import java.net.UnknownHostException

class MoneySavedLoader(private val viewModel: MoneySavedViewModel) {
    suspend fun load() {
        viewModel.loadingFlow.value = true
        viewModel.userRepository.moneySaved().apply {
            onSuccess { result ->
                viewModel.moneySavedFlow.value = result
                viewModel.loadingFlow.value = false
            }
            onFailure { throwable ->
                val error = when (throwable) {
                    is UnknownHostException -> GenericErrors.Offline
                    else -> GenericErrors.Generic
                }
                viewModel.errorFlow.value = error
                viewModel.loadingFlow.value = false
            }
        }
    }
}
