/*
 * Serializable checkout payload carrying payment methods, encoded under a fixed serial name rather
 * than its class name.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.checkout.PaymentProviderAndOperations.Voucher.Voucher")
internal class VoucherPayload(
    val method: PaymentMethods,
) : CheckoutPayload()
