/*
 * Shows web pages in a WebView driven by events from WebViewModel. onCreate creates the WebView
 * and then starts collecting the model's events. It also registers back handling, picks system bar
 * colours from the saved state and gives the model's deep-link listener to the injected client
 * before setting the Compose content. Load events configure and load the WebView, while
 * external-link and PDF events leave the app through a view intent. onDestroy removes the back
 * callback and the listener.
 */
package com.app.tgtg.feature.webview.ui

import app.activity.BaseActivity
import android.os.Bundle
import android.widget.Toast
import com.app.tgtg.R
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.EventStateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.window.SystemUiCompat
import theme.AppColors
import webview2.AppWebViewClient
import webview.LoadEvent
import webview.OpenExternalUrlEvent
import webview.OpenPdfEvent
import webview.WebViewEvent
import webview.WebViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.core.view.WindowCompat
import app.di.ActivityComponentImpl
import app.discover.AppRepository
import app.ui.content2.ContentScreen

@AndroidEntryPoint
class WebViewActivity : ContentScreen() {

    internal val viewModel by viewModels<WebViewModel>()

    /**
     * Enabled from the start, so it takes every back press: it steps back through the page history
     * and closes the activity only once there is none.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }
    lateinit var webView: WebView
    @Inject
    lateinit var webViewClient: AppWebViewClient
    @Inject
    lateinit var analytics: EventStateHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Must be assigned before the event collection and back callback below can reach the
        // lateinit field.
        webView = WebView(this)

        lifecycleScope.launch {
            // Runs for the activity's lifecycle; handleEvent does not suspend, so each event is
            // handled in full before the next one.
            viewModel.events.collectLatest { handleEvent(it) }
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A missing key counts as false, which picks the regular colours.
        val storeReferral = viewModel.savedStateHandle.get<Boolean>("STORE_REFERRAL") ?: false
        SystemUiCompat.applyColors(this, if (storeReferral) AppColors.storeReferral else AppColors.regular)
        webViewClient.listener = viewModel.deepLinkListener

        setContent { WebViewScreen(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        // Stops the injected client from calling the view model's listener once this activity is
        // gone.
        webViewClient.listener = null
    }

    /** Loads the page asked for, or opens a link that leaves the app in the app that handles it. */
    private fun handleEvent(event: WebViewEvent) {
        when (event) {
            is LoadEvent -> {
                // Clears every stored cookie, not only this site's, before the new page loads.
                if (event.clearCookies) CookieManager.getInstance().removeAllCookies(null)
                webView.webViewClient = webViewClient
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                // Zoom controls and zoom support follow the same flag, so zoom is either fully on
                // or fully off.
                webView.settings.builtInZoomControls = event.allowZoom
                webView.settings.setSupportZoom(event.allowZoom)
                webView.loadUrl(event.loadUrl)
            }
            is OpenExternalUrlEvent -> openOutside(event.uri)
            is OpenPdfEvent -> openOutside(event.uri)
            else -> Unit
        }
    }

    private fun openOutside(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_to_launch_uri, Toast.LENGTH_SHORT).show()
        }
    }

    /** The activity context injector's kind 7 injects through here: the token manager, the page's client and the navigation events. */
    override fun inject() {
        injectTokenManager()
        val appComponent = (component as ActivityComponentImpl).appComponent
        webViewClient = AppWebViewClient(appComponent.appRepositoryProvider.get() as AppRepository)
        analytics = appComponent.eventStateHolderProvider.get() as EventStateHolder
    }
}
