/*
 * Runs one of three requests for the order screen, chosen by variant, and emits each outcome into
 * the view model's flows. Variant 0 fetches a special reward and any variant other than 0 or 1
 * fetches an alternate one, both by the view model's reward key, and both clear loading whether
 * the request succeeds or fails. Variant 1 reloads the current invitation and, on success, starts
 * a separate coroutine for the received invitation. Each body returns Unit, even when its key or
 * invitation is missing, so callers see no failure in those cases.
 */
package app.orderview.surprisebag

import androidx.lifecycle.viewModelScope
import api.ApiException
import com.app.tgtg.model.remote.invitation.Invitation
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import tracking.TrackingEvent

class InvitationRewardLambda(
    private val viewModel: SurpriseBagOrderViewModel,
    // Selects which of the bundled coroutine bodies runs.
    private val variant: Int
) : Function2<Any?, Any?, Any?> {

    /** The compiled callers' form (OrderLoadCoroutine, SurpriseBagActionLambda): a continuation, not kept, between the two. */
    constructor(viewModel: SurpriseBagOrderViewModel, completion: Continuation<*>?, variant: Int) : this(viewModel, variant)

    /** Runs [invoke] as CoroutineLauncher.launch starts a compiled suspend lambda: with the scope and a continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Any? = { invoke() }
        return (body as (Continuation<Any?>) -> Any?)(completion as Continuation<Any?>)
    }

    suspend fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Without a reward key the body returns before any request and leaves loading as
                // it was.
                val key = viewModel.getSpecialRewardKey() ?: return Unit
                viewModel.specialRewardRepository.getSpecialReward(key)
                    .onSuccess { reward ->
                        viewModel.specialReward.emit(reward)
                        viewModel.setLoading(false)
                    }
                    .onFailure {
                        viewModel.setLoading(false)
                    }
            }
            1 -> {
                val invitation: Invitation = viewModel.invitation.value ?: return Unit
                val id = invitation.id ?: return Unit
                // Only the invitation path turns loading on here; the reward paths only turn it
                // off.
                viewModel.setLoading(true)
                viewModel.invitationRepository.getInvitation(id)
                    .onSuccess { received ->
                        viewModel.receivedInvitation.emit(received)
                        // The follow-up is launched in viewModelScope, so this body returns
                        // without waiting for it to finish.
                        viewModel.viewModelScope.launch {
                            InvitationReceivedLambda(viewModel).invoke()
                        }
                    }
                    .onFailure { error ->
                        if (error is ApiException && error.errorCode == "UNAUTHORIZED") {
                            viewModel.invitationUnauthorized.emit(true)
                            viewModel.trackEvent(TrackingEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
                        } else {
                            viewModel.handleError(error)
                        }
                        viewModel.setLoading(false)
                    }
            }
            else -> {
                val key = viewModel.getSpecialRewardKey() ?: return Unit
                viewModel.specialRewardRepository.getAlternateSpecialReward(key)
                    .onSuccess { reward ->
                        viewModel.alternateSpecialReward.emit(reward)
                        viewModel.setLoading(false)
                    }
                    .onFailure {
                        viewModel.setLoading(false)
                    }
            }
        }
        return Unit
    }
}
