package app.checkout.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import tracking.TrackingEvent
import viewmodels.LoadBasketDataCoroutine
import viewmodels.RefreshDeliveryOptionsCoroutine

/*
 * CheckoutClickAction's kinds that the tree does not start: the sheet's navigation between its screens (the
 * checkout, the parcel address and pick-up points, over a navigation host and routes that no file declares), its
 * dismissals over an order sheet that no file declares, and the basket and delivery options' reloads (viewmodels.*,
 * declared by no file). Left out of the build (build/excluded.txt).
 */
internal fun checkoutClickActionKind(b1: BucketListRouter, kind: Int) {
        when (kind) {
            1 -> {
                b1.dismiss()

                b1.orderSheet?.dismissSheet()

            }

            2 -> {

                b1.openCheckoutRoute()

                b1.navController?.let { x3.s_2.f(it, ActivityModule.CHECKOUT.route()) }

            }

            3 -> {
                b1.dismiss()

                b1.orderSheet?.dismissSheet()

            }

            4 -> {
                // The flag is set before navigating; kinds 10 and above open the same route
                // without setting it.
                b1.checkoutViewModel().addressEntryRequested = true

                b1.navController?.let { x3.s_2.f(it, ActivityModule.PARCEL_ADDRESS_ENTRY.route()) }

            }

            5 -> {
                b1.checkoutViewModel().run {
                    eventTrackingManager.track(TrackingEvent.SCREEN_PUDO_LIST)

                    b1.navController?.let { x3.s_2.f(it, ActivityModule.PARCEL_PICKUP_OPTIONS.route()) }

                }
            }

            6 -> {
                b1.checkoutViewModel().run {
                    // Refreshes delivery options with false, then closes the delivery options
                    // sheet.
                    coroutines.CoroutineLauncher.launch(viewModelScope, null, null, RefreshDeliveryOptionsCoroutine(this, false, null), 3)

                    b1.deliveryOptionsSheet?.dismissSheet()

                    b1.hideSheetOnBack()

                }
            }

            7 -> {
                b1.clearSelection()

                b1.dismiss()

                b1.orderSheet?.dismissSheet()

            }

            8 -> {
                b1.itemViewModel().run {

                    // Kinds 8 and 9 launch the same basket loader and differ only in its last
                    // argument, 0 versus 1.
                    coroutines.CoroutineLauncher.launch(viewModelScope, null, null, LoadBasketDataCoroutine(this, null, 0), 3)

                }
            }

            9 -> {
                b1.itemViewModel().run {

                    coroutines.CoroutineLauncher.launch(viewModelScope, null, null, LoadBasketDataCoroutine(this, null, 1), 3)

                }
            }

            else -> {
                b1.navController?.let { x3.s_2.f(it, ActivityModule.PARCEL_ADDRESS_ENTRY.route()) }

            }
        }
}
