/*
 * Builds ready-to-show CheckoutBottomSheet fragments through three static factories. Each factory
 * attaches the close callback, sets whether the sheet can be cancelled, and packs its inputs into
 * a new Bundle under string keys before setting that Bundle as the fragment's arguments. The three
 * differ only in which keys they write: a regular checkout, a checkout marked as aborted by the
 * user, and a single-item filler checkout whose filler type and cancelability come from bit flags.
 */
package app.events2

import android.os.Bundle
import app.checkout.ui.CheckoutBottomSheet
import app.basket.model.Basket
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Builds the checkout sheet for an item or a basket, with its arguments. Its other members, copies of libraries'
 * own merged classes, stand in EventsHelperKinds.
 */
open class EventsHelper {

    companion object {

        @JvmStatic
        fun createCheckoutDialog(isMultiItem: Boolean, item: BasicItem?, checkoutData: Basket?, returnUrl: String, shouldCancel: Boolean,
                                 onCloseCheckout: () -> Unit
        ): CheckoutBottomSheet {
            val fragment = CheckoutBottomSheet()
            fragment.onCloseCheckout = onCloseCheckout
            // The sheet is always non-cancelable here, whatever shouldCancel says; that flag only
            // reaches the arguments.
            fragment.setCancelable(false)
            val args = Bundle()
            // item and checkoutData may be null, and a null is stored under its key like any other
            // value.
            args.putParcelable("ITEM", item)
            args.putString("RETURN_URL", returnUrl)
            args.putBoolean("SHOULD_CANCEL", true)
            args.putBoolean("SHOW_DIALOG", shouldCancel)
            args.putBoolean("IS_MULTI_ITEM", isMultiItem)
            args.putParcelable("BASKET_CHECKOUT_DATA", checkoutData)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun createAbortedCheckoutDialog(isMultiItem: Boolean, item: BasicItem?, checkoutData: Basket?, returnUrl: String,
                                        onCloseCheckout: () -> Unit): CheckoutBottomSheet {
            val fragment = CheckoutBottomSheet()
            fragment.onCloseCheckout = onCloseCheckout
            fragment.setCancelable(false)
            val args = Bundle()
            args.putParcelable("ITEM", item)
            args.putString("RETURN_URL", returnUrl)
            // Marks the sheet as opened after a user abort; unlike the regular factory, this one
            // writes no SHOULD_CANCEL or SHOW_DIALOG key.
            args.putBoolean("USER_ABORTED", true)
            args.putBoolean("IS_MULTI_ITEM", isMultiItem)
            args.putParcelable("BASKET_CHECKOUT_DATA", checkoutData)
            fragment.arguments = args
            return fragment
        }

        /**
         * Bit 4 of [defaults] leaves the filler type unset, bit 8 makes the dialog non-cancelable.
         */
        @JvmStatic
        fun createFillerCheckoutDialog(
            item: BasicItem,
            returnUrl: String,
            fillerType: String?,
            onCloseCheckout: () -> Unit,
            defaults: Int
        ): CheckoutBottomSheet {
            // For example, defaults = 12 sets both bits, so the filler type is null and the sheet
            // is non-cancelable, while defaults = 0 keeps fillerType and leaves the sheet
            // cancelable.
            val filler = if ((defaults and 4) != 0) null else fillerType
            val cancellable = (defaults and 8) == 0
            val fragment = CheckoutBottomSheet()
            fragment.onCloseCheckout = onCloseCheckout
            fragment.setCancelable(cancellable)
            val args = Bundle()
            args.putParcelable("ITEM", item)
            args.putString("RETURN_URL", returnUrl)
            args.putString("FILLER_TYPE", filler)
            // Filler sheets are always single-item and carry no BASKET_CHECKOUT_DATA key.
            args.putBoolean("IS_MULTI_ITEM", false)
            fragment.arguments = args
            return fragment
        }
    }
}
