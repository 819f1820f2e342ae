package app.checkout.ui

import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.fonts.FontCallbackHolder
import webview.PageUpdate
import webview2.AppWebViewClient
import kotlin.jvm.internal.Ref

/*
 * PaymentMethodsHandler's kinds that the tree does not start: a copy of Compose's own text input session start (1),
 * over its renamed internals, and the web view's set-up (2), over a font callback holder that no file declares.
 * Left out of the build (build/excluded.txt).
 */
internal fun paymentMethodsHandlerKind(kind: Int, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (kind) {
            1 -> {
                // Starts an input session while the field has focus
                val fieldState = arg1 as y0.Q_2
                val inputService = arg2 as T1.A_2
                val value = arg3 as T1.z_2
                val imeOptions = arg4 as T1.l_2
                if (fieldState.b()) {
                    val processor = fieldState.d
                    val onValueChange = fieldState.v
                    val onImeAction = fieldState.w
                    // The ref starts empty and goes to the edit-command callback before the
                    // session exists. It is filled once the session is built below.
                    val sessionRef = Ref.ObjectRef<T1.G_2>()
                    val onEditCommand = i9.c_2(processor, onValueChange, sessionRef, 17)
                    val platformService = inputService.a
                    platformService.f(value, imeOptions, onEditCommand, onImeAction)
                    val session = T1.G_2(inputService, platformService)
                    inputService.b.set(session)
                    sessionRef.element = session
                    fieldState.e = session
                }
                // A new y0.A_2 is returned whether or not a session was started.
                return y0.A_2()
            }
            else -> {
                // Configures the web view and loads the page
                val webView = arg1 as WebView
                val pageUpdate = arg2 as PageUpdate
                val webViewClient = arg3 as AppWebViewClient
                val fontCallbackHolder = arg4 as FontCallbackHolder
                val loaded = pageUpdate.loaded
                val zoomEnabled = pageUpdate.zoomEnabled
                // Setup and loading happen only while the page is not marked loaded. Later calls
                // just return the same view.
                if (!loaded) {
                    webView.webViewClient = webViewClient
                    webViewClient.callbackHolder = fontCallbackHolder
                    // -1 is MATCH_PARENT, for both width and height.
                    webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    val settings = webView.settings
                    settings.domStorageEnabled = true
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    // Zoom controls and zoom support follow the same flag, so they stay in step.
                    settings.builtInZoomControls = zoomEnabled
                    settings.setSupportZoom(zoomEnabled)
                    // Clearing runs before loadUrl, so the page loads without the old cache,
                    // history or cookies. flush persists the cookie removal.
                    if (pageUpdate.clearData) {
                        webView.clearCache(true)
                        webView.clearHistory()
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()
                    }
                    webView.loadUrl(pageUpdate.url)
                }
                return webView
            }
        }
        return null
}
