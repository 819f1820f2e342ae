package webview2

import android.net.Uri

/** What a screen's web view tells its screen: the page's loading, its errors, and the links it does not load itself. */
interface WebViewListener {
    fun onPageStarted()
    fun onPageFinished()
    fun onError(e: Exception)
    /** A link to a host off the allowlist, or not over https. */
    fun openExternalLink(uri: Uri)
    fun openPdf(uri: Uri)
}
