package payment

import android.os.Parcelable
import app.basket.model.Basket

/** What a payment is made for: the chosen method, where the provider returns to, the item or the basket, the shipping. */
data class PaymentInstanceData(
    val selectedPaymentMethod: Parcelable?,
    val returnUrl: String?,
    val itemId: String?,
    val shippingId: String?,
    val isMultiItem: Boolean,
    val basketCheckoutData: Basket?,
)
