package app.favorites.ui

import androidx.datastore.preferences.core.edit
import app.checkout.RetryCollector
import app.checkout.SwitchingFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Runs one of the view model's background actions, chosen by index.
class FavoritesActionCoroutine(
    val viewModel: FavoritesViewModel,
    val index: Int,
) : suspend (CoroutineScope) -> Any? {
    /** The form its callers use: the continuation argument of a suspend lambda's constructor is always null. */
    constructor(viewModel: FavoritesViewModel, completion: Continuation<*>?, index: Int) : this(viewModel, index)

    override suspend fun invoke(p1: CoroutineScope): Any? {
        // Any index other than 0, 1 or 2 falls through to clearing the timer job.
        when (index) {
            0 -> {
                // Comparing with == true turns a null first value into false.
                return SwitchingFlow(viewModel.hasBeenSeenDataStore.data, 16).first() == true
            }
            1 -> {
                viewModel.hasBeenSeenDataStore.edit(RetryCollector(2, null, 5))
                return Unit
            }
            2 -> {
                // Index 2 is the action stopPolling launches, so it clears the countdown job and
                // pollingId together.
                viewModel.mutableCountdownJob.emit(null)
                viewModel.pollingId = null
                return Unit
            }
            else -> {
                viewModel.mutableTimerJob.emit(null)
                return Unit
            }
        }
    }
}
