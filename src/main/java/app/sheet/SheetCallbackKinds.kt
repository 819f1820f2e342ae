package app.sheet

import android.view.View
import app.locationpicker.SheetHost
import app.checkout.ui.CheckoutBottomSheet

/**
 * SheetCallback's kinds that the tree does not start: kinds over classes that no file declares (the
 * callback manager, the location picker's sheet host, the checkout's bottom sheet).
 * Left out of the build (build/excluded.txt): SheetCallback holds the kind that the tree starts.
 */
internal fun sheetCallbackShown(kind: Int, target: Any?, view: View?) {
        when (kind) {
            0 -> {
            }

            1 -> {
            }

            else -> {
                // 3: keep the sheet expanded
                (target as CheckoutBottomSheet).behavior?.setState(3)
            }
        }
}

internal fun sheetCallbackStateChanged(kind: Int, target: Any?, newState: Int, view: View?) {
        when (kind) {
            0 -> {
                // 5: sheet hidden
                if (newState == 5) (target as CallbackManager<*>).cancel()
            }

            1 -> {
                val target = target as SheetHost
                // 4: collapsed, 6: half expanded
                if (newState == 4 || newState == 6) {
                    // Either state clears both flags. Other states leave them as they are.
                    target.setSheetExpanded(false)
                    target.setHeaderExpanded(false)
                }
            }

            else -> {
                // 1: dragging; snap back to expanded
                if (newState == 1) (target as CheckoutBottomSheet).behavior?.setState(3)
            }
        }
}
