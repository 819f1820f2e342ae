/*
 * Handles a payment-method pick from the checkout sheet as a one-argument function whose behavior
 * is chosen by kind, with its collaborators passed in as untyped arguments. For kind 0 the
 * arguments must be the sheet, a coroutine scope, a sheet state and a mutable state, and the call
 * parameter a PaymentMethods. Fake-door methods without vouchers open an info dialog, while all
 * others are selected through the item view model. Either way, ConfigValueCoroutine is then
 * launched on the sheet state, and StateUpdateCallback receives the mutable state when that job
 * completes.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.viewModelScope
import app.checkout.PaymentSelectedCoroutine
import app.ui.callbacks.StateUpdateCallback
import app.ui.wrappers.ConfigValueCoroutine
import app.ui.widgets.PaymentMethodDialogFragment
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.compose.runtime.MutableState as Z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class PaymentMethodsHandler(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A payment method was picked
                val fragment = this.arg1 as CheckoutBottomSheet
                val scope = this.arg2 as CoroutineScope
                val configValue = this.arg3 as SheetState
                val state = this.arg4 as Z_2<*>
                val paymentMethods = p1 as PaymentMethods
                val paymentType = paymentMethods.paymentType
                val type = PaymentType.FAKE_DOOR
                // A fake-door method with vouchers enabled takes the normal selection path below.
                if (paymentType == type && !paymentMethods.hasVouchersEnabled) {
                    val bundle = Bundle()
                    // Only the first large icon is passed; a null icons object, icon list or url
                    // leaves the key out of the bundle.
                    val url = paymentMethods.icons?.largeIcons?.get(0)?.url
                    if (url != null) {
                        bundle.putString("paymentMethodIcon", url)
                    }
                    val title = paymentMethods.recurringInfo?.getDisplayValueFromPaymentType(type)
                    if (title != null) {
                        bundle.putString("paymentMethodName", title)
                    }
                    val dialog = PaymentMethodDialogFragment()
                    dialog.arguments = bundle
                    fragment.paymentMethodDialog = dialog
                    // The dialog is shown through the sheet's child fragment manager under the tag
                    // ape_view.
                    dialog.show(fragment.childFragmentManager, "ape_view")
                } else {
                    val viewModel = fragment.itemViewModel
                    viewModel.viewModelScope.launch(
                        block = PaymentSelectedCoroutine(viewModel, paymentMethods, null, 0),
                    )
                }
                // Runs after both branches, so the sheet state job and the state update happen
                // whether a dialog opened or a method was selected.
                scope.launch(block = ConfigValueCoroutine(configValue, null, 11))
                    .invokeOnCompletion(StateUpdateCallback(state, 17))
                // Kind 0 always returns Unit; any other kind throws IllegalArgumentException
                // naming the kind.
                return Unit
            }
            // The other kinds are in PaymentMethodsHandlerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("PaymentMethodsHandler has no kind $kind")
        }
    }
}
