/*
 * Event carrying a RuntimeException reported by the web view.
 */
package webview

import webview.WebViewEvent as VoucherUiUtils

internal data class ReceivedErrorEvent(val error: RuntimeException) : VoucherUiUtils() {
  override fun toString() = "ReceivedError(error=$error)"
}
