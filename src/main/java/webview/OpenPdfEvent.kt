/*
 * Event asking to open a PDF at the given Uri.
 */
package webview

import android.net.Uri
import webview.WebViewEvent as VoucherUiUtils

internal data class OpenPdfEvent(val uri: Uri) : VoucherUiUtils() {
  override fun toString() = "OpenPdf(uri=$uri)"
}
