package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.datastore.preferences.protobuf.q0_2
import com.app.tgtg.R
import app.ui.binding.NotLiveHereBinding
import storelogin.ContentBinding
import storelogin.ui.bindings.StoreLoginFragmentBase
import tracking.TrackingEvent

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

        q0_2.H(viewModel.store, viewLifecycleOwner, ::onStoreEvent)
        val jsInterface = ContentBinding(
            requireActivity(),
            ::actionHandler,
            ::onJavascriptRequest
        )
        with(binding!!.webView) {
            // Exposed to the page's scripts under the name "Android"
            addJavascriptInterface(jsInterface, "Android")
        }

        q0_2.H(viewModel.result, viewLifecycleOwner, ::onResultEvent)
        viewModel.track(TrackingEvent.SCREEN_STORE_SIGNUP)
        return binding!!.root
    }
}
