/*
 * Shows the store recommendation as a web page instead of a native form. The binding's WebView is
 * configured, loads the recommendation URL from cached user settings when one exists, and exposes
 * a bridge named "Android" whose callback finishes the activity. The platform status bar height is
 * applied as an inset to the WebView. When a toolbar is present, the activity is also given the
 * toolbar and the WebView.
 */
package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.app.tgtg.R
import storelogin.ui.bindings.StoreLoginFragmentBase
import storelogin.ui.bindings.WebCloseBridge
import app.ui.binding.NotLiveHereBinding
import app.window.SystemUiCompat

class RecommendStoreFragmentWeb : StoreLoginFragmentBase(R.layout.not_live_here) {

    var binding: NotLiveHereBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotLiveHereBinding.inflateWithWebView(inflater, container)
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this@RecommendStoreFragmentWeb.webView = binding!!.content as WebView

        // WebView Settings
        val contentView = binding!!.content as WebView
        contentView.webViewClient = webViewClient

        with(contentView.settings) {
            domStorageEnabled = true
            // JavaScript must be enabled for the page to call the "Android" bridge added below.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // LOAD_NO_CACHE makes each load go to the network rather than reuse cached responses.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // If the settings hold no URL, nothing is loaded and the WebView stays blank.
        viewModel.userRepository.cachedSettings().userStoreRecommendationUrl?.let {
            (binding!!.content as WebView).loadUrl(it)
        }
        // Web page callbacks
        (binding!!.content as WebView).addJavascriptInterface(
            WebCloseBridge { requireActivity().finish() }, "Android"
        )

        // Manage WebView StatusBar
        val resourceId = contentView.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // getIdentifier returns 0 when the dimension is not found, so the inset falls back to 0
        // pixels.
        val statusBarHeight = if (resourceId > 0) {
            contentView.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        SystemUiCompat.applyStatusBarInset(statusBarHeight, binding!!.content as WebView)

        if (toolbar != null) {
            requireToolbar().tvTitle.text = getString(R.string.manage_account_recommend_store)
            (requireActivity() as StoreLoginActivity).setStoreWebView(
                requireToolbar().toolbar, binding!!.content as WebView
            )
        }
    }
}
