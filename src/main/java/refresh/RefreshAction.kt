package refresh

import android.content.Context
import app.experiment.ConnectivityUtils
import app.favorites.ui.FavoritesViewModel

/** Pull to refresh on the favourites screen (kind 17): reloads the favourites, or shows that the device is offline. */
class RefreshAction(private val kind: Int, private val viewModel: FavoritesViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.handleConnectionResult(ConnectivityUtils.isConnected(context), false)
    }
}
