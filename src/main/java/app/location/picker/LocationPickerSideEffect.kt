/*
 * Runs one of two side effects for the location picker's view model, chosen by caseIndex.
 */
package app.location.picker

import app.location.map.MapEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

// Case 0 follows the debounced search text; any other index reports a map click.
class LocationPickerSideEffect(
    val caseIndex: Int,
    val viewModel: LocationPickerViewModel
) {
    suspend fun run() = when (caseIndex) {
        // Waits until the text has been still for 300 ms and skips values with unchanged text.
        // collectLatest cancels an unfinished fetch when newer text arrives. A StateFlow never
        // completes, so this branch suspends until its scope is cancelled.
        0 ->
            viewModel.mutableSearchState.debounce(300L)
                .distinctUntilChanged { old, new -> old.text == new.text }
                .collectLatest { searchState ->
                    viewModel.fetchAddressForLocation(searchState.text, viewModel.mapLocationState.value.latLng)
                }

        else ->
            viewModel.eventChannel.emit(MapEvent.MAP_CLICK)
    }
}
