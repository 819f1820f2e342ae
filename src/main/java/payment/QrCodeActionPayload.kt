/*
 * Serializable checkout payload wrapping a QR code action, which is encoded through a contextual
 * serializer.
 */
package payment

import com.adyen.checkout.components.core.action.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.checkout.PaymentProviderAndOperations.Adyen.QrActionAction")
internal class QrCodeActionPayload(
    @Contextual val action: QrCodeAction,
) : CheckoutPayload()
