/*
 * Event requesting a page load, carrying its URL, a string title and a string resource title, plus
 * zoom, cookie-clearing and store-referral flags.
 */
package webview

import androidx.annotation.StringRes
import webview.WebViewEvent as VoucherUiUtils

internal data class LoadEvent(
  @StringRes val titleRes: Int,
  val title: String,
  val loadUrl: String,
  val allowZoom: Boolean,
  val clearCookies: Boolean,
  val isStoreReferral: Boolean
) : VoucherUiUtils() {
  override fun toString() =
    "Load(title=$title, titleRes=$titleRes, loadUrl=$loadUrl, allowZoom=$allowZoom, " +
      "clearCookies=$clearCookies, isStoreReferral=$isStoreReferral)"
}
