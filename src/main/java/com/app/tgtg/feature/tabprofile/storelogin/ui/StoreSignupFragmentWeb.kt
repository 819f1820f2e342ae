package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.ui.callbacks2.MultiCallback
import com.app.tgtg.R
import app.ui.binding.NotLiveHereBinding
import storelogin.ContentBinding
import storelogin.ui.bindings.StoreLoginFragmentBase
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import util.once.OneShotValue
import webevents.UrlEvent

class StoreSignupFragmentWeb : StoreLoginFragmentBase(R.layout.fragment_store_signup_web) {

    private var binding: NotLiveHereBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding stays in a nullable field, and every binding!! below depends on this
        // assignment coming first.
        binding = NotLiveHereBinding.inflateWithWebView(inflater, container)
        // The inherited webView is pointed at the view just inflated, so it refers to the same
        // instance these settings are applied to.
        webView = binding!!.webView
        with(binding!!.webView) {
            webViewClient = this@StoreSignupFragmentWeb.webViewClient
            settings.domStorageEnabled = true
            // The page can reach the "Android" interface added below only with scripts turned on.
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // The page is always fetched from the network and never served from the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        viewModel.load()

        viewModel.store.observe(viewLifecycleOwner, ::onStoreEvent)
        val jsInterface = ContentBinding(
            requireActivity(),
            ::actionHandler,
            ::onJavascriptRequest
        )
        with(binding!!.webView) {
            // Exposed to the page's scripts under the name "Android"
            addJavascriptInterface(jsInterface, "Android")
        }

        viewModel.result.observe(viewLifecycleOwner, ::onResultEvent)
        viewModel.track(TrackingEvent.SCREEN_STORE_SIGNUP)
        return binding!!.root
    }

    /** The backend's sign-up page opens in the web view, with the campaign of where the user came from. */
    private fun onStoreEvent(event: OneShotValue) {
        (event.take() as UrlEvent?)?.let { MultiCallback(5, binding!!.webView, this)(it) }
    }

    /** The page's actions: "close" closes the sign-up. */
    private fun actionHandler(action: String) {
        if (action == "close") requireActivity().finish()
    }

    /** The page has sent the store's sign-up: tracked, then the new store's page is looked up. */
    private fun onJavascriptRequest(request: String) {
        viewModel.track(TrackingEvent.ACTION_STORE_SUBMIT, TrackingKey.TYPE, TrackingScreen.SIGNUP.value)
        viewModel.submitted()
    }

    /** The signed-up store's page, where the backend gives one, opens in the web view. */
    private fun onResultEvent(event: OneShotValue) {
        (event.take() as String?)?.let { binding!!.webView.loadUrl(it) }
    }
}
