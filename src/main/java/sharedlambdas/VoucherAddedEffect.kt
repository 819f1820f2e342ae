package sharedlambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import vouchers.VoucherViewModel

/**
 * The vouchers screen's effect once a voucher was added (kind 10): the add-voucher sheet closes, the result is
 * cleared, and the added voucher opens: a referral voucher as claimed, any other in its details.
 */
@OptIn(ExperimentalMaterial3Api::class)
class VoucherAddedEffect(
    @JvmField val sheetState: SheetState,
    @JvmField val isSheetShown: MutableState<Any?>,
    @JvmField val viewModel: VoucherViewModel,
    @JvmField val addResult: State<*>,
    @JvmField val referralVoucherClaimed: Function1<*, *>,
    @JvmField val navigateToDetails: Function1<*, *>,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val response = addResult.value as AddNewVoucherResponse? ?: return
        sheetState.hide()
        isSheetShown.value = false
        viewModel.addVoucherResult.value = null
        if (response.type == VoucherType.USER_REFERRAL) {
            (referralVoucherClaimed as Function1<Any?, Any?>).invoke(response)
        } else {
            (navigateToDetails as Function1<Any?, Any?>).invoke(response.voucher)
        }
    }
}
