/*
 * Forwards voucher requests to ApiService. Adding a voucher also sends a device id kept for this
 * install. The listing calls unwrap the voucher list from a successful Result.
 */
package app.discover

import app.coroutine.lambda.PreferenceStore
import app.network.ApiService
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import java.util.UUID

class VoucherRepository(
    private val apiService: ApiService
) {
    suspend fun addVoucher(code: String): Result<AddNewVoucherResponse> {
        val sharedPref = PreferenceStore.appDataStorage
        // The id is created once from a random UUID and stored under unique_device_id, so later
        // calls send the same id. apply writes it asynchronously.
        var deviceId = sharedPref.getString("unique_device_id", null)

        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            sharedPref.edit().putString("unique_device_id", deviceId).apply()
        }

        return apiService.addVoucher(AddVoucherRequest(code, deviceId))
    }

    /**
     * Only a successful Result is mapped to its vouchers list; a failure passes through unchanged.
     */
    suspend fun getVouchers() =
        apiService.getActiveVouchers().map { it.vouchers }

    suspend fun getVoucherList() =
        apiService.getUsedVouchers().map { it.vouchers }

    suspend fun getVoucherDetails(code: String) =
        apiService.getVoucherDetails(code)

    suspend fun cancelVoucher(code: String) =
        apiService.getVoucherStoreFilters(code)
}
