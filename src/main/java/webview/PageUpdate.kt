/*
 * View state describing the current page by URL, titles and display flags; isPageFinished marks
 * whether the web view has reported the page finished.
 */
package webview

import androidx.annotation.StringRes

internal data class PageUpdate(
  val url: String,
  val title: String,
  @StringRes val titleRes: Int,
  val isPageFinished: Boolean,
  val allowZoom: Boolean,
  val clearCookies: Boolean,
  val isStoreReferral: Boolean
) : ViewState() {
  override fun toString() =
    "Update(url=$url, title=$title, titleRes=$titleRes, isPageFinished=$isPageFinished, " +
      "allowZoom=$allowZoom, clearCookies=$clearCookies, isStoreReferral=$isStoreReferral)"
}
