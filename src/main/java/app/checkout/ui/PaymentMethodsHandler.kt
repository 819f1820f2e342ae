package app.checkout.ui

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.checkout.PaymentSelectedCoroutine
import app.fonts.FontCallbackHolder
import app.ui.callbacks.StateUpdateCallback
import app.ui.wrappers.ConfigValue
import app.ui.wrappers.ConfigValueCoroutine
import app.ui.widgets.PaymentMethodDialogFragment
import webview.PageUpdate
import webview2.AppWebViewClient
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.compose.runtime.MutableState as Z_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dispatches on kind. arg1 to arg4 are cast to a different type in each branch, so callers must
 * pass them in the order that branch expects, or the casts throw ClassCastException.
 */
internal class PaymentMethodsHandler(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A payment method was picked
                val fragment = this.arg1 as CheckoutBottomSheet
                val scope = this.arg2 as CoroutineScope
                val configValue = this.arg3 as ConfigValue
                val state = this.arg4 as Z_2<*>
                val paymentMethods = p1 as PaymentMethods
                val paymentType = paymentMethods.paymentType
                val type = PaymentType.FAKE_DOOR
                // A fake-door method without vouchers opens a dialog instead of being selected.
                // Every other method is selected through the view model.
                if (paymentType == type && !paymentMethods.hasVouchersEnabled) {
                    val bundle = Bundle()
                    val url = paymentMethods.icons?.largeIcons?.get(0)?.url
                    // Icon and name are optional. When either is null it is left out of the
                    // bundle.
                    if (url != null) {
                        bundle.putString("paymentMethodIcon", url)
                    }
                    val title = paymentMethods.recurringInfo?.getDisplayValueFromPaymentType(type)
                    if (title != null) {
                        bundle.putString("paymentMethodName", title)
                    }
                    val dialog = PaymentMethodDialogFragment()
                    dialog.arguments = bundle
                    fragment.paymentMethodDialog = dialog
                    dialog.show(fragment.childFragmentManager, "ape_view")
                } else {
                    val viewModel = fragment.itemViewModel
                    viewModel.viewModelScope.launch(
                        block = PaymentSelectedCoroutine(viewModel, paymentMethods, null, 0),
                    )
                }
                // This runs after either branch. The state callback fires when the job ends,
                // whether it completes, fails or is cancelled.
                scope.launch(block = ConfigValueCoroutine(configValue, null, 11))
                    .invokeOnCompletion(StateUpdateCallback(state, 17))
                return Unit
            }
            1 -> {
                // Starts an input session while the field has focus
                val fieldState = this.arg1 as y0.Q_2
                val inputService = this.arg2 as T1.A_2
                val value = this.arg3 as T1.z_2
                val imeOptions = this.arg4 as T1.l_2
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
                val webView = this.arg1 as WebView
                val pageUpdate = this.arg2 as PageUpdate
                val webViewClient = this.arg3 as AppWebViewClient
                val fontCallbackHolder = this.arg4 as FontCallbackHolder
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
    }
}
