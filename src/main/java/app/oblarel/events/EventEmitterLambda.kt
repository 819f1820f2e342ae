/*
 * Runs as a coroutine body that emits one of two events on the view model's shared flow, chosen by
 * mode.
 */
package app.oblarel.events

import androidx.datastore.preferences.core.edit
import app.checkout.ComposableLambdaFactory
import kotlinx.coroutines.CoroutineScope

// Mode 0 emits [InitialStates]; any other mode edits the data store first and then emits [SettingsViewModel].
class EventEmitterLambda(
    private val viewModel: OblaRelViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val e = viewModel.eventChannel
                e.emit(InitialStates)
            }
            else -> {
                val v = viewModel
                // edit suspends until the change is written, so the event is emitted only after
                // the store has been updated.
                v.dataStore.edit(ComposableLambdaFactory(2, null, 4))

                val e = v.eventChannel
                e.emit(SettingsViewModel)
            }
        }
    }
}
