/*
 * Handles the favorite-for-sale notification by hiding the main screen's included toolbar, and
 * isEnabled returns the constant dismissable flag.
 */
package app.ui.compose

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MainScreenBinding

class FavoriteForSaleOverlay : EventHandler() {

    private val type = NotificationType.FavoriteForSale

    private val dismissable = true

    /**
     * GONE also frees the toolbar's layout space. The cast throws if the toolbar root is not a
     * ConstraintLayout.
     */
    override fun handleEvent(mainViewBinding: MainScreenBinding) {
        (mainViewBinding.includedToolbar.root as ConstraintLayout).visibility = View.GONE

    }

    override fun getType() = type

    override fun isEnabled(): Boolean = dismissable
}
