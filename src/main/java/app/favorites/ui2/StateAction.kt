package app.favorites.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.favorites.ui.FavoritesActionCoroutine
import app.favorites.ui.FavoritesViewModel
import kotlinx.coroutines.launch

/**
 * The favourites' state actions: kind 1, the add-to-favourites button clicked, hides the button
 * for good (the view model keeps that it has been seen); kind 2, the favourites screen's
 * notification dialog declined or dismissed, closes the dialog.
 */
class StateAction(private val viewModel: FavoritesViewModel?, private val state: MutableState<*>?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                (state as MutableState<Boolean>?)?.value = true
                viewModel?.run { viewModelScope.launch { FavoritesActionCoroutine(this@run, 1)(this) } }
            }
            else -> (state as MutableState<Boolean>?)?.value = false
        }
    }
}
