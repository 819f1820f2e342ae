/*
 * No-argument actions for CheckoutFragment that carry a text. Kind 0 passes the value from
 * v2.g_2.e, built from the fragment's context, together with the text to a CheckoutCoroutine. Any
 * other kind resets the payment ViewModel and restarts checkout with the text.
 */
package app.checkout.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.discover.CheckoutCoroutine

class PaymentFragmentAction(
    val fragment: CheckoutFragment,
    val text: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // requireContext throws IllegalStateException if the fragment is not attached.
                val executor = v2.g_2.e(fragment.requireContext())

                // Runs the coroutine in the fragment's view lifecycle scope
                coroutines.CoroutineLauncher.launch(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    null,
                    null,
                    CheckoutCoroutine(fragment, text, executor, null, 22),
                    3
                )
            }

            else -> {
                fragment.paymentViewModel().reset()

                fragment.startCheckout(text)
            }
        }
    }
}
