package vouchereffects

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import vouchers.VoucherViewModel

/**
 * The vouchers screen's start effect (kind 15): a voucher code handed to the screen (its saved state's "CODE", from
 * a link) opens the add-voucher sheet, which shows the code.
 */
class VoucherCodeEffect(
    @JvmField val viewModel: VoucherViewModel,
    @JvmField val isSheetShown: MutableState<Any?>,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.savedState.get<String>("CODE") != null) isSheetShown.value = true
    }
}
