/*
 * Holds two flow collectors for the checkout sheet. The first closes the sheet and shows an OK
 * dialog when no payment method can be used. The second shows the result of an order abort and
 * then clears the sheet's isAborting flag. Dialogs are built with requireActivity() and attached
 * with requireView(), so these calls throw if the sheet has lost its activity or its view when a
 * value arrives.
 */
package app.checkout.ui

import app.ui.widgets.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsStateCollector(private val self: CheckoutBottomSheet) : FlowCollector<PaymentMethodsState?> {
    // Closes the sheet and shows a dialog when no payment method can be used.
    override suspend fun emit(value: PaymentMethodsState?) {
        // A null state is ignored, and SUCCESS needs no action either.
        if (value == null) {
            return
        }

        when (value) {
            PaymentMethodsState.SUCCESS -> Unit
            PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                // The sheet is dismissed before the dialog is built and attached to its view.
                self.dismissAllowingStateLoss()
                AlertDialogBuilder(self.requireActivity()).apply {
                    setTitle(R.string.other)
                    setMessage(R.string.no_payment_methods_available)
                    setPositiveButton(android.R.string.ok)
                    // The back key cannot close the dialog, but a touch outside it can.
                    isCancelable = false
                    isCanceledOnTouchOutside = true
                }.attachTo(self.requireView()).show()
            }

            PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                self.dismissAllowingStateLoss()
                AlertDialogBuilder(self.requireActivity()).apply {
                    setTitle(R.string.other)
                    setMessage(R.string.user_country_not_supported)
                    setPositiveButton(android.R.string.ok)
                    isCancelable = false
                    isCanceledOnTouchOutside = true
                }.attachTo(self.requireView()).show()
            }
        }
    }
}

internal class AbortStateCollector(private val self: CheckoutBottomSheet) : FlowCollector<AbortState?> {
    // Shows the abort result only while an abort is in progress.
    override suspend fun emit(value: AbortState?) {
        // Values that arrive while no abort is running are dropped, including any earlier state
        // the flow replays.
        if (!self.isAborting) {
            return
        }

        when (value) {
            // Only a successful abort shows a title with its message.
            AbortState.SUCCESS ->
                self.showMessage(R.string.order_aborted_message, R.string.order_aborted_title)

            AbortState.ALREADY_ABORTED ->
                self.showMessage(R.string.already_aborted, null)

            AbortState.CANNOT_ABORT_PAID_ORDER ->
                self.showMessage(R.string.cannot_abort_after_paying, null)

            else -> Unit
        }
        // Cleared after every value, including null and states with no message, so only the first
        // value after an abort begins is handled.
        self.isAborting = false
    }
}
