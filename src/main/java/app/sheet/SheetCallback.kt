package app.sheet

import android.view.View
import app.locationpicker.SheetHost
import app.ui.widgets.ShareBottomSheetDialog
import app.checkout.ui.CheckoutBottomSheet

/**
 * The kind picks how target is cast: 0 as CallbackManager, 1 as SheetHost, 2 as
 * ShareBottomSheetDialog, any other as CheckoutBottomSheet. A target of the wrong type fails with
 * ClassCastException on the first callback.
 */
class SheetCallback(val target: Any?, val kind: Int) : BaseSheetCallback() {
    private fun dismissSheet(view: View?) {
    }

    override fun onSheetShown(view: View?) {
        when (kind) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            else -> {
                // 3: keep the sheet expanded
                (this.target as CheckoutBottomSheet).behavior?.setState(3)
            }
        }
    }

    override fun onStateChanged(newState: Int, view: View?) {
        when (kind) {
            0 -> {
                // 5: sheet hidden
                if (newState == 5) (this.target as CallbackManager<*>).cancel()
            }

            1 -> {
                val target = this.target as SheetHost
                // 4: collapsed, 6: half expanded
                if (newState == 4 || newState == 6) {
                    // Either state clears both flags. Other states leave them as they are.
                    target.setSheetExpanded(false)
                    target.setHeaderExpanded(false)
                }
            }

            2 -> {
                if (newState == 5) (this.target as ShareBottomSheetDialog).cancel()
            }

            else -> {
                // 1: dragging; snap back to expanded
                if (newState == 1) (this.target as CheckoutBottomSheet).behavior?.setState(3)
            }
        }
    }
}
