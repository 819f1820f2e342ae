package web

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.logging.ErrorLogger
import webview2.WebViewListener

/**
 * What a web page tells the fragment that shows it (kind 8: the My Store tab). The loading view is the web view
 * client's own; a page that fails to load is logged; links that the page does not load itself, and PDFs, open in
 * the app that views them.
 */
class WebAppInterface(private val fragment: Fragment, val kind: Int) : WebViewListener {

    override fun onPageStarted() = Unit

    override fun onPageFinished() = Unit

    override fun onError(e: Exception) = ErrorLogger.log(e)

    override fun openExternalLink(uri: Uri) = view(uri)

    override fun openPdf(uri: Uri) = view(uri)

    private fun view(uri: Uri) = fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
}
