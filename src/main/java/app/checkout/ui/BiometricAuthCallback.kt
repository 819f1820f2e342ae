/*
 * Reacts to biometric prompt callbacks for CheckoutFragment, and kind decides how payload is read.
 * Kind 0 reads it as a String that checkout continues with. Any other kind reads it as
 * PaymentMethods, which are paid with the current total price. Y handles error codes and Z handles
 * a returned result.
 */
package app.checkout.ui

import androidx.lifecycle.lifecycleScope
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification
import app.discover.CheckoutCoroutine
import app.charity.ui2.CoroutineTaskRunner
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import trackingparams.Value

class BiometricAuthCallback(
    val fragment: CheckoutFragment,
    val payload: Any?,
    val kind: Int,
) : Cj.g_2() {
    /**
     * Kind 0 ignores the code and message: every error resets the payment ViewModel and then
     * restarts checkout with the same text.
     */
    override fun Y(i: Int, sequence: CharSequence) {
        when (kind) {
            0 -> {
                fragment.paymentViewModel().reset()

                fragment.startCheckout(payload as String)
            }
            else -> {
                // 13: the user cancelled the prompt
                if (13 == i) {
                    // On cancel, the PaymentMethods from payload are shown again and a debug event
                    // with reason Cancelled is tracked; every other code only goes to logEvent.
                    with(fragment.paymentViewModel()) {
                        showPaymentMethods(payload as PaymentMethods)

                        trackEvent(
                            TrackingEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(
                                TrackingKey.REASON to Value("Cancelled")
                            )

                        )
                    }
                } else {
                    CheckoutFragment.logEvent(fragment, "Payments - onAuthenticationError", 1)
                }
            }
        }
    }

    override fun Z(result: u.q_2) {
        when (kind) {
            0 -> {
                val text = payload as String

                // The safe call gives null if either level is missing, and that null takes the
                // same reset and restart as the error path.
                val cipher = result.a?.b

                if (cipher == null) {
                    fragment.paymentViewModel().reset()

                    fragment.startCheckout(text)

                    return
                }
                coroutines.CoroutineLauncher.launch(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    null,
                    null,
                    CheckoutCoroutine(fragment, cipher, text, null, 21),
                    3
                )
            }

            else -> {
                fragment.dismissLoading()

                // A null price spec or a null total ends here with an error.
                val totalPrice =
                    (fragment.checkoutViewModel().priceState.flow.value as PriceSpecification?)?.total

                if (totalPrice == null) {
                    fragment.showError("totalPrice is null")

                    return
                }


                val cipher = result.a?.b

                if (cipher == null) {
                    fragment.showError("Missing cryptoObject.cipher")

                    return
                }


                // Payment goes on only when both checks passed; lifecycleScope cancels the
                // CoroutineTaskRunner when the view is destroyed.
                coroutines.CoroutineLauncher.launch(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    null,
                    null,
                    CoroutineTaskRunner(
                        fragment,
                        payload as PaymentMethods,
                        cipher,
                        totalPrice,
                        null,
                        7
                    ),
                    3
                )
            }
        }

    }
}
