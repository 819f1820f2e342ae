package webview

import app.voucher.ui.VoucherUiUtils

/**
 * Becomes ErrorState while a PageUpdate is unfinished; otherwise the current state stays.
 */
internal data class ReceivedErrorEvent(val error: RuntimeException) : VoucherUiUtils() {
  override fun toString() = "ReceivedError(error=$error)"
}
