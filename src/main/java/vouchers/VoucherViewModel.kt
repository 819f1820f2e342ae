package vouchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.VoucherRepository
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The vouchers screen's state: the active vouchers, the result of adding a code, and the details
 * of one voucher. Adding and loading details run in app.experiment.SuspendTask (ids 6 and 7).
 */
class VoucherViewModel(
    val savedState: SavedStateHandle,
    val voucherRepository: VoucherRepository,
) : ViewModel() {
    val vouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val loading = MutableStateFlow(false)
    val addVoucherResult = MutableStateFlow<AddNewVoucherResponse?>(null)
    val voucherDetails = MutableStateFlow<BasicVoucher?>(null)
    val usageDetails = MutableStateFlow<VoucherUsageDetails?>(null)

    /** The used and expired vouchers, fetched when their list opens (loadUsedVouchers). */
    val usedVouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())

    fun loadUsedVouchers() {
        viewModelScope.launch { voucherRepository.getVoucherList().onSuccess { usedVouchers.emit(it) } }
    }

    init {
        // The screen shows the active vouchers as soon as it opens.
        viewModelScope.launch {
            loading.emit(true)
            voucherRepository.getVouchers().onSuccess { vouchers.emit(it) }
            loading.emit(false)
        }
    }
}
