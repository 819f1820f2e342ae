package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import compose.ComposeContent

/**
 * Stand-in for the payment screen: the payment provider's SDK and its backend can't be had here, so the screen shows
 * that paying isn't available in this build (CheckoutFragment.cache) and no payment is ever made. Its arguments are
 * those that CheckoutFragment.newInstance gives it.
 */
class PaymentFragment : Fragment() {
    /** What the screen hands its payment (the capture of the payment's state); the stand-in keeps it unused. */
    var captureState: CaptureState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { ComposeContent.setContent(it, CheckoutFragment.cache) }
}
