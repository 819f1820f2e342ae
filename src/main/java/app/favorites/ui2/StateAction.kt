package app.favorites.ui2

import androidx.compose.runtime.MutableState
import app.favorites.ui.FavoritesViewModel

/** The favourites screen's notification dialog declined or dismissed (kind 2): the dialog closes. */
class StateAction(private val viewModel: FavoritesViewModel, private val dialogVisible: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (dialogVisible as MutableState<Boolean>).value = false
    }
}
