package app.charity.ui3

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What follows the saving of the collection days once a group of them was deleted (CollectionDaysAction, [kind] 0 the
 * extra collection days, 1 the days off): the screen's snackbar says [message].
 */
class DeleteDaysCallback(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
}
