package app.lambda

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.events.ShowSnackBar
import app.events.message
import events.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows a screen's navigation events; [kind] names the screen. Kind 12, the item page: a ShowSnackBar event
 * shows its text in the page's snack bar host ([dialogState], the offer-expired dialog's flag, is the page's to set).
 */
class NavigationEventCollector(
    private val kind: Int,
    private val snackbarHostState: SnackbarHostState,
    private val dialogState: MutableState<*>,
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        if (kind == 12 && value is ShowSnackBar) {
            snackbarHostState.showSnackbar(value.snackBarType.message())
        }
    }
}
