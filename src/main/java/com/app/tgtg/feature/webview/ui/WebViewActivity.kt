package com.app.tgtg.feature.webview.ui

import app.activity.BaseActivity
import android.os.Bundle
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
import webpage.CharityScheduleScreen

@AndroidEntryPoint
class WebViewActivity : BaseActivity() {

    private val viewModel by viewModels<CharityScheduleScreen>()

    /**
     * Enabled from creation, so every back press comes here. It steps back through the page
     * history and closes the activity only when no history is left.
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
        setupActivity()
        // The back callback reads this lateinit field, so it has to be set before that callback is
        // registered below.
        webView = WebView(this)

        lifecycleScope.launch {
            viewModel.event.collectLatest { handleEvent(it) }
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // If STORE_REFERRAL is missing, it counts as false and the regular colors are used.
        val storeReferral = viewModel.savedStateHandle.get<Boolean>("STORE_REFERRAL") ?: false
        SystemUiCompat.applyColors(this, if (storeReferral) AppColors.storeReferral else AppColors.regular)
        // The listener set here is cleared in onDestroy, so after the activity ends the injected
        // client keeps no reference to the view model's listener.
        webViewClient.listener = viewModel.deepLinkListener

        setContent { WebViewScreen(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        webViewClient.listener = null
    }

}
