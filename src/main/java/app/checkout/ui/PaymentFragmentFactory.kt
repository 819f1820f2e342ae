/*
 * Creates a PaymentFragment whose arguments bundle carries the selected payment data under fixed
 * string keys, which the fragment must read back with the same keys. captureState is not put in
 * the bundle but set straight on the fragment as a property. The Boolean and Long values are
 * written as primitives, and the nullable fields are stored as they are.
 */
package app.checkout.ui

import android.os.Bundle
import com.app.tgtg.model.remote.ItemId
import compose.layout.modifiers.ThemeLambda
import composition.ComposableContentLambda
import payment.PaymentInstanceData

object CheckoutFragment {

    fun newInstance(
        paymentInstanceDataMule: PaymentInstanceData,
        orderCreatedAt: Long,
        captureState: CaptureState?
    ): PaymentFragment {
        return PaymentFragment().apply {
            this.captureState = captureState
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", paymentInstanceDataMule.selectedPaymentMethod)
                putString("returnUrl", paymentInstanceDataMule.returnUrl)
                putLong("orderCreatedAt", orderCreatedAt)
                // A null itemId stays null, and a present one is wrapped in ItemId before it goes
                // into the bundle.
                putParcelable("itemId", paymentInstanceDataMule.itemId?.let(::ItemId))
                putString("shippingId", paymentInstanceDataMule.shippingId)
                putBoolean("isMultiItem", paymentInstanceDataMule.isMultiItem)
                putParcelable("basketCheckoutData", paymentInstanceDataMule.basketCheckoutData)
            }
        }
    }

    val cache = ComposableContentLambda(ThemeLambda(5), false, -1786538407)
}
