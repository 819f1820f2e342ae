/*
 * Runs one of several suspend steps for CharityHomeViewModel, picked by switchId: a delayed set of
 * the loading flag, reads and writes of hasBeenSeenDataStore, or a settings fetch. Because run
 * returns Any, callers cast the result to what their case yields: Boolean for the reads, Unit for
 * the writes, and String for the fallback case.
 */
package app.charity.home

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import prefs.PreferenceUpdate
import prefs.PreferenceValueFlow
import status.CharityStatus

internal class CharityHomeCoroutine(
    private val switchId: Int,
    private val viewModel: CharityHomeViewModel,
) {
    suspend fun run(): Any {
        when (switchId) {
            0 -> {
                delay(500L)
                viewModel._loadingState.value = true
                return Unit
            }
            1 -> {
                val seen = PreferenceValueFlow(viewModel.hasBeenSeenDataStore.data, 24)
                // If the flow emits null or ends without a value, the result is false.
                return seen.firstOrNull() as Boolean? ?: false
            }
            2 -> {
                // The update runs inside DataStore.edit, so it is applied as one transaction on
                // the stored preferences.
                viewModel.hasBeenSeenDataStore.edit(PreferenceUpdate(2, null, 18))
                return Unit
            }
            3 -> {
                val seen3 = PreferenceValueFlow(viewModel.hasBeenSeenDataStore.data, 25)
                return seen3.firstOrNull() as Boolean? ?: false
            }
            4 -> {
                viewModel.hasBeenSeenDataStore.edit(PreferenceUpdate(2, null, 19))
                return Unit
            }
            5 -> {
                val seen5 = PreferenceValueFlow(viewModel.hasBeenSeenDataStore.data, 26)
                return seen5.firstOrNull() as Boolean? ?: false
            }
            6 -> {
                viewModel.hasBeenSeenDataStore.edit(PreferenceUpdate(2, null, 20))
                return Unit
            }
            7 -> {
                val response = viewModel.charityRepository.fetchSettings()
                // On failure the refreshing flag keeps its current value.
                if (response.isFailure) return Unit
                val status = response.getOrThrow() as CharityStatus
                val referenced = status.isReferenced
                // Example: a referenced or linked status gives false without reading the store;
                // otherwise a stored true gives false, and a missing value reads as false and
                // gives true.
                val hasStoredHome = if (referenced || status.isLinked) {
                    false
                } else {
                    // runBlocking makes case 3 finish before the flag below is written.
                    val firstTime = runBlocking(EmptyCoroutineContext) {
                        CharityHomeCoroutine(3, viewModel).run()
                    } as Boolean
                    firstTime.not()
                }
                viewModel._isRefreshingState.value = hasStoredHome
                return Unit
            }
            else -> {
                val seen8 = PreferenceValueFlow(viewModel.hasBeenSeenDataStore.data, 27)
                // Unlike the other reads, this case yields a String, falling back to an empty
                // string.
                return seen8.firstOrNull() as String? ?: ""
            }
        }
    }
}
