/*
 * Runs one referral fetch as a coroutine body. Loading goes true first. A success raises success,
 * stores the response and clears loading, then returns. A failure clears loading and success and
 * emits an error.
 */
package app.invite.ui

import com.app.tgtg.model.local.GenericErrors
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope

/** Loads the referral details into [viewModel], publishing loading, success and error state. */
class FetchReferralCoroutine(
    val viewModel: InviteFriendsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._loadingState.emit(true)
        val result = viewModel.inviteFriendsRepository.fetchReferral()
        result.onSuccess { response ->
            viewModel._successState.emit(true)
            viewModel.referralResponse = response
            viewModel._loadingState.emit(false)
        }
        // Only failures get here; UnknownHostException maps to Offline and any other exception to
        // Generic.
        val error = result.exceptionOrNull() ?: return
        viewModel._loadingState.emit(false)
        viewModel._successState.emit(false)
        viewModel._errorState.emit(
            if (error is UnknownHostException) GenericErrors.Offline else GenericErrors.Generic
        )
    }
}
