package app.ui.widgets

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** A screen that shows the payment fragment: it hands the provider's next step to it and closes it. */
interface PaymentCallbacks {
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?)

    fun dismissPaymentFragment()
}
