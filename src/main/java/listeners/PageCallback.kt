package listeners

import android.content.Intent
import android.net.Uri
import app.ui.widgets.LayoutAnimator
import storelogin.ui.bindings.StoreLoginFragmentBase
import webview2.WebViewListener

/**
 * What the store-login web page tells its fragment (kind 3): the fragment's loading overlay shows while a page
 * loads; links that the page does not load itself, and PDFs, open in the app that views them.
 */
class PageCallback(private val fragment: StoreLoginFragmentBase, val kind: Int) : WebViewListener {

    override fun onPageStarted() {
        val animator = fragment.layoutAnimator ?: LayoutAnimator(fragment.context).also { fragment.layoutAnimator = it }
        animator.show(fragment.webView)
    }

    override fun onPageFinished() {
        fragment.layoutAnimator?.hide()
    }

    override fun onError(e: Exception) {
        fragment.layoutAnimator?.hide()
    }

    override fun openExternalLink(uri: Uri) = view(uri)

    override fun openPdf(uri: Uri) = view(uri)

    private fun view(uri: Uri) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
