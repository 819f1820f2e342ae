package viewmodels

import app.checkout.CheckoutViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The checkout's voucher switch, by kind: 0 uses the user's voucher ([enabled]) in the price, or takes it off. */
class ToggleVoucherCoroutine(
    private val viewModel: CheckoutViewModel,
    private val enabled: Boolean,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> viewModel.toggleVoucher(enabled)
        else -> throw IllegalArgumentException("ToggleVoucherCoroutine has no kind $kind")
    }
}
