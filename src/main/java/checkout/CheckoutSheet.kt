package checkout

import app.basket.model.Basket
import app.checkout.ui.CheckoutBottomSheet
import app.events2.EventsHelper
import com.app.tgtg.model.remote.item.response.BasicItem

/** The checkout sheet of one item, as the parcel item page opens it: EventsHelper's checkout dialog. */
object CheckoutSheet {
    /**
     * The checkout of [item] (with [checkoutData], the basket that it is bought with, where there is one), the
     * payment provider coming back to [returnUrl]; [onCloseCheckout] runs when the sheet closes. The bits of
     * [default] are the arguments left at their defaults.
     */
    @JvmStatic
    fun newInstance(item: BasicItem, returnUrl: String, checkoutData: Basket?, onCloseCheckout: () -> Unit, default: Int): CheckoutBottomSheet =
        EventsHelper.createCheckoutDialog(false, item, checkoutData, returnUrl, false, onCloseCheckout)
}
