package app.favorites.ui2

import androidx.compose.runtime.MutableState
import app.favorites.ui.FavoritesViewModel

/**
 * A favourite's reminder asked for while notifications can't reach the user: the screen's dialog that leads to the
 * notification settings opens ([dialogVisible] turns true). Variants 0 (an available favourite) and 1 (a sold-out
 * one) do the same.
 */
class CheckoutViewModel(viewModel: FavoritesViewModel, private val dialogVisible: MutableState<*>, variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (dialogVisible as MutableState<Boolean>).value = true
    }
}
