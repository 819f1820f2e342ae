/*
 * Runs as a coroutine body that casts the state to the partner variant and emits its URL and email
 * on the view model's shared flow. Any other variant throws ClassCastException.
 */
package app.oblarel.events

import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState
import kotlinx.coroutines.CoroutineScope

/**
 * Emits [OblaRelEvent.PartnerEmail] for the given partner auth state.
 */
class EmitPartnerEmailLambda(
    private val viewModel: OblaRelViewModel,
    private val state: AuthEmailState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(
            OblaRelEvent.PartnerEmail(
                url = (state as AuthEmailState.Partner).partnerUrl,
                email = state.email
            )
        )
    }
}
