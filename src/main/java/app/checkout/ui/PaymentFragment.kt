package app.checkout.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.AuthorizationPayload
import compose.ComposeContent

/**
 * Stand-in for the payment screen: the payment provider's SDK and its backend can't be had here, so the screen shows
 * that paying isn't available in this build (CheckoutFragment.cache) and no payment is ever made. Its arguments are
 * those that CheckoutFragment.newInstance gives it. What the item screens hand on to it (the provider's redirect,
 * a provider's next action) finds no payment under way: it closes. Closing, it answers the checkout that opened it
 * (the fragment result [RESULT], "paid" false): the payment was refused; only a test's own call to [answer] answers
 * paid.
 */
class PaymentFragment : DialogFragment() {
    private var answered = false

    /** Answers the checkout whether the payment was made, and closes. */
    fun answer(paid: Boolean) {
        if (!answered) parentFragmentManager.setFragmentResult(RESULT, android.os.Bundle().apply { putBoolean("paid", paid) })
        answered = true
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        if (!answered && isAdded) answer(false)
    }

    companion object {
        const val RESULT = "PAYMENT_RESULT"
    }

    /** What the screen hands its payment (the capture of the payment's state); the stand-in keeps it unused. */
    var captureState: CaptureState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { ComposeContent.setContent(it, CheckoutFragment.cache) }

    /** The payment provider's redirect back to the app, under the names the item screens call it by. */
    fun handleIntent(intent: Intent) = dismissAllowingStateLoss()
    fun handleNewIntent(intent: Intent) = handleIntent(intent)
    fun handleRedirectIntent(intent: Intent) = handleIntent(intent)

    /** A provider's next step for the payment ([action] and [satispayPayload] are the provider's own data). */
    fun handlePayment(provider: PaymentProvider, action: Any?, satispayPayload: Any?) = dismissAllowingStateLoss()

    /** A provider's authorization payload ([DataAdapter]): no payment is under way in the stand-in, so it only closes. */
    fun prepareSubmission() = Unit
    fun submitPayload(payload: AuthorizationPayload) = dismissAllowingStateLoss()
}
