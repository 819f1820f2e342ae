/*
 * Handles a snackbar type by launching MultiStepCoroutine2 in viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package app.favorites.ui2

import androidx.lifecycle.viewModelScope
import app.checkout.MultiStepCoroutine2
import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.model.local.SnackBarType
import kotlinx.coroutines.launch

class FavoritesSnackBarHandler(
    @JvmField val viewModel: FavoritesViewModel,
    @JvmField val kind: Int,
) : (SnackBarType) -> Unit {
    override fun invoke(snackBarType: SnackBarType) {
        // Both kinds launch the same coroutine with tag 28.
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch(block = MultiStepCoroutine2(viewModel, snackBarType, null, 28))
            }
            else -> {
                viewModel.viewModelScope.launch(block = MultiStepCoroutine2(viewModel, snackBarType, null, 28))
            }
        }
    }
}
