package layout

import androidx.lifecycle.viewModelScope
import app.experiment.SuspendTask
import kotlinx.coroutines.launch
import vouchers.VoucherViewModel

/** The add-voucher sheet's code entry (kind 17): adds the voucher of that code (SuspendTask's variant 6). */
class VoucherCodeHandler(@JvmField val viewModel: VoucherViewModel, @JvmField val kind: Int) : Function1<String, Unit> {
    override fun invoke(code: String) {
        viewModel.viewModelScope.launch(block = SuspendTask(viewModel, code, null, 6))
    }
}
