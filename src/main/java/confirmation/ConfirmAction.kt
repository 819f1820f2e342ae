package confirmation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.favorites.ui.FavoritesViewModel

/**
 * The favourites screen's notification dialog confirmed (kind 12): the dialog closes and
 * [openSettings] turns true, which the screen's effect answers by opening the notification settings.
 */
class ConfirmAction(
    private val viewModel: FavoritesViewModel,
    private val dialogVisible: MutableState<*>,
    private val openSettings: State<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (dialogVisible as MutableState<Boolean>).value = false
        (openSettings as MutableState<Boolean>).value = true
    }
}
