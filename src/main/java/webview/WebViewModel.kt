package webview

import kotlinx.coroutines.flow.MutableStateFlow
import app.voucher.ui.VoucherUiUtils

internal class WebViewModel(val webViewRouter: WebViewRouter) {
  val events = MutableStateFlow<VoucherUiUtils>(InitialEvent)
  val state = MutableStateFlow<ViewState>(IInitial)

  fun onEvent(event: VoucherUiUtils) {
    // StateFlow conflates equal values, so an equal event sent twice in a row is delivered once.
    events.value = event
  }
}
