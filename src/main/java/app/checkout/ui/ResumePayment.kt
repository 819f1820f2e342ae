package app.checkout.ui

import androidx.fragment.app.FragmentActivity
import com.app.tgtg.model.local.payment.ResumePaymentData
import payment.PaymentInstanceData

/**
 * Takes up, on an item page, a payment that waited for its provider's answer when the app was left ([data]: the
 * kept ResumePaymentData, or null when none waits): the payment screen opens again over the page with what was
 * kept, unless it is already open.
 */
fun FragmentActivity.resumePayment(data: Any?) {
    val resume = data as ResumePaymentData? ?: return
    if (supportFragmentManager.findFragmentByTag("PaymentFragment") != null) return
    val instance = PaymentInstanceData(
        selectedPaymentMethod = resume.methods,
        returnUrl = resume.returnUrl,
        itemId = resume.itemId?.value,
        shippingId = null,
        isMultiItem = resume.isMultiItem,
        basketCheckoutData = resume.basket,
    )
    CheckoutFragment.newInstance(instance, resume.orderCreatedAt, null).show(supportFragmentManager, "PaymentFragment")
}
