package app.checkout.ui

import app.basket.model.Basket
import com.app.tgtg.model.remote.item.response.BasicItem

/** A screen that opens the checkout of an item, or of a basket, over itself. */
interface CheckoutCallbacks {
    fun showCheckoutSheet(isMultiItem: Boolean, item: BasicItem?, basketCheckoutData: Basket?, isSplitPayment: Boolean, returnUrl: String)

    /** The checkout again after the user left the payment. */
    fun showCheckoutDialog(isMultiItem: Boolean, item: BasicItem?, basketCheckoutData: Basket?, returnUrl: String)

    /** The checkout when none of the payment providers is installed. */
    fun showNoProviderCheckout(isMultiItem: Boolean, item: BasicItem?, basketCheckoutData: Basket?, returnUrl: String)
}
