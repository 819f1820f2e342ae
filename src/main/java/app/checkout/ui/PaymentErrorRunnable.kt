/*
 * Shows one of two payment error dialogs on the checkout sheet, chosen by the kind given at
 * construction. Kind 0 builds its own alert about no payment provider being installed and logs it;
 * every other kind uses the sheet's showErrorDialog.
 */
package app.checkout.ui

import app.ui.widgets.AlertDialogBuilder

internal class PaymentErrorRunnable(
    private val fragment: CheckoutBottomSheet,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // No payment provider is available on the device
                val fragment = this.fragment
                // Both checks come first because requireActivity and requireView throw when the
                // fragment is not attached, and a posted runnable can run after the sheet is gone.
                if (fragment.isAdded && !fragment.requireActivity().isFinishing) {
                    fragment.logError("no payment provider installed")
                    val builder = AlertDialogBuilder(fragment.requireActivity())
                    builder.setTitle(2132018702)
                    builder.setMessage(2132018701)
                    builder.setPositiveButton(android.R.string.ok)
                    builder.cancelable = true
                    val view = fragment.requireView()
                    builder.setParentView(view)
                    builder.show()
                }
            }
            else -> {
                val fragment = this.fragment
                // Other kinds only require the fragment to be added; the activity's finishing
                // state is not checked on this path.
                if (fragment.isAdded) {
                    fragment.showErrorDialog(2132019121, 2132019120)
                }
            }
        }
    }
}
