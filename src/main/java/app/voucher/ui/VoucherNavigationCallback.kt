package app.voucher.ui

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.experiment.SuspendTask
import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.coroutines.launch
import vouchers.VoucherViewModel

/**
 * The vouchers screens' navigation, by [kind]: 0 opens a voucher's details (shown at once, then loaded again by
 * SuspendTask 7), 1 goes back from them.
 */
class VoucherNavigationCallback(
    private val viewModel: VoucherViewModel,
    private val navController: NavController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val voucher = argument as BasicVoucher
                viewModel.voucherDetails.value = voucher
                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, voucher.id, 7))
                navController.navigate(DETAILS)
            }
            else -> navController.popBackStack()
        }
    }

    companion object {
        const val LIST = "vouchers"
        const val DETAILS = "voucherDetails"
        const val USED_AND_EXPIRED = "usedAndExpiredVouchers"
    }
}
