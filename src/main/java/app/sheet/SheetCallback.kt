package app.sheet

import android.view.View
import app.ui.widgets.ShareBottomSheetDialog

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
            2 -> {
            }

            // The other kinds are in SheetCallbackKinds.kt, which is not built.
            else -> throw IllegalArgumentException("SheetCallback has no kind $kind")
        }
    }

    override fun onStateChanged(newState: Int, view: View?) {
        when (kind) {
            2 -> {
                if (newState == 5) (this.target as ShareBottomSheetDialog).cancel()
            }

            // The other kinds are in SheetCallbackKinds.kt, which is not built.
            else -> throw IllegalArgumentException("SheetCallback has no kind $kind")
        }
    }
}
