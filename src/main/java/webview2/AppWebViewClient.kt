/*
 * Routes every WebView navigation and reports page progress. Both shouldOverrideUrlLoading
 * variants pass the link to handleUrl, which loads it in the WebView or hands it to the listener
 * as an external link or a PDF, based on a host allowlist from the repository's settings. Page
 * start and finish show or hide the optional loading view and notify the listener. Load errors
 * reach the listener wrapped in a RuntimeException. Callers set loadingView and listener after
 * construction, and either may be null.
 */
package webview2

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.discover.AppRepository
import com.app.tgtg.customview.TGTGLoadingView

class AppWebViewClient(val repository: AppRepository) : WebViewClient() {
    var loadingView: TGTGLoadingView? = null
    var listener: WebViewListener? = null

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        loadingView?.visibility = View.VISIBLE
        listener?.onPageStarted()
        super.onPageStarted(view, url, bitmap)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        val e = RuntimeException("Error loading $failingUrl: $description (code: $errorCode)")
        listener?.onError(e)
    }

    override fun onReceivedError(view: WebView, req: WebResourceRequest, err: WebResourceError) {
        // Failures of subresources such as images are ignored, so only a main-frame error reaches
        // the listener.
        if (!req.isForMainFrame) return
        val e = RuntimeException("Error loading ${req.url}: ${err.description}")
        listener?.onError(e)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        handleUrl(url, view)
        // Returning true cancels the WebView's own navigation, leaving handleUrl to decide whether
        // the page loads.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        handleUrl(uri, view)
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        loadingView?.visibility = View.GONE
        listener?.onPageFinished()
        super.onPageFinished(view, url)
    }

    fun handleUrl(uri: Uri, webView: WebView) {
        // Only https links whose host is an allowlisted entry or a subdomain of one load inside the WebView
        val allowed = repository.appSettings?.webViewHostAllowlist ?: listOf()

        // With no settings the list is empty, so every link goes external.
        val isTrusted = allowed.any { matchesHost(uri.host ?: "", it) }
        if (!isTrusted || uri.scheme != "https") {
            // Hand every other link to the listener
            listener?.openExternalLink(uri)
        } else if (uri.path?.endsWith(".pdf", ignoreCase = false) == true) {
            // Special case for PDFs
            listener?.openPdf(uri)
        } else {
            webView.loadUrl(uri.toString())
        }
    }

    private fun matchesHost(host: String, entry: String): Boolean {
        if (entry.isEmpty() || host.isEmpty()) return false
        // Entry ".example.com" matches "a.example.com" but not "example.com" itself, and the match
        // is case-sensitive.
        if (entry.startsWith(".")) return host.endsWith(entry, ignoreCase = false)
        // Entry "example.com" matches "a.example.com" but not "badexample.com", because the
        // leading dot is required.
        return host.equals(entry, ignoreCase = false) || host.endsWith(".$entry", ignoreCase = false)
    }

}
